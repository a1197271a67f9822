/*
 * Binds a referral-history layout to a ReferralTransactionHistoryViewModel, keeping two text views
 * in step with the view model's currency and referrals LiveData. A bit mask of dirty flags records
 * what changed. LiveData callbacks and setViewModel set bits, and requestRebind schedules
 * executeBindings. executeBindings takes and clears the mask under the object lock, then re-reads
 * and re-observes only the sources whose bits are set. The two LiveData are observed through
 * registration slots 0 and 1, which onFieldChange maps back to flag bits 0x1 and 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryViewModel;

public final class ReferralHistoryBindingImpl extends ReferralHistoryBinding {

    /**
     * Maps layout view ids to slots 3 to 15 of the bindings array filled by mapBindings; slots 0
     * to 2 are absent because those views are found by tag, not id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_referral_title, 3);
        sViewsWithIds.put(R.id.box_report, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.tv_number_of_invited, 6);
        sViewsWithIds.put(R.id.tv_total_income, 7);
        sViewsWithIds.put(R.id.separator, 8);
        sViewsWithIds.put(R.id.tv_bonus_history, 9);
        sViewsWithIds.put(R.id.box_history, 10);
        sViewsWithIds.put(R.id.list_header, 11);
        sViewsWithIds.put(R.id.tv_date, 12);
        sViewsWithIds.put(R.id.tv_dealer_count, 13);
        sViewsWithIds.put(R.id.tv_income, 14);
        sViewsWithIds.put(R.id.rv_referral_transactions, 15);
    }
    /**
     * Bits follow the flag mapping at the end of the class; it starts as all ones, but the
     * constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;

    public ReferralHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots: index 0 is the root scroll view, 1 and 2 the tagged text views, and 3 to 15
        // the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ReferralHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LinearLayout) bindings[11],
                (RecyclerView) bindings[15],
                (NestedScrollView) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        // Clears the lookup tags on the views that were found by tag, now that they are held in
        // fields.
        this.scrollView.setTag(null);
        this.tvNumberOfInvited.setTag(null);
        this.tvTotalIncome.setTag(null);
        // Lets this binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Forces a first full bind so the text views are filled before any LiveData fires.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x8 alone matches both the 0xd and 0xe masks in
                // executeBindings, so this one flag forces every field to be re-read.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one added while a pass is running.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for currency and 1 for
        // referrals; any other id is ignored and returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelCurrency((LiveData<String>) object, fieldId);
        case 1 :
            return onChangeViewModelReferrals((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrency(LiveData<String> ViewModelCurrency, int fieldId) {
        // fieldId 0 means the LiveData value as a whole changed; returning true tells the
        // framework to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReferrals(LiveData<String> ViewModelReferrals, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                        mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(ReferralTransactionHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // 39 is the same variable id that setVariable matches.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a change arriving during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrencyGetValue = null;
        java.lang.String viewModelReferralsGetValue = null;
        ReferralTransactionHistoryViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is currency (0x1), viewModel (0x4) and full invalidation (0x8). Example: only
            // currency fired, so dirtyFlags is 0x1; 0x1 & 0xd is non-zero and this branch runs,
            // while 0x1 & 0xe is zero and referrals is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelCurrency = null;

                if (viewModel != null) {
                    // read viewModel.currency
                    viewModelCurrency = viewModel.currency;
                }
                // Moves the observer from the previously registered LiveData to this one; with a
                // null view model the slot is registered as null, and the text is then set to
                // null.
                updateLiveDataRegistration(0, viewModelCurrency);


                if (viewModelCurrency != null) {
                    // read viewModel.currency.getValue()
                    viewModelCurrencyGetValue = viewModelCurrency.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> viewModelReferrals = null;

                if (viewModel != null) {
                    // read viewModel.referrals
                    viewModelReferrals = viewModel.referrals;
                }
                updateLiveDataRegistration(1, viewModelReferrals);


                if (viewModelReferrals != null) {
                    // read viewModel.referrals.getValue()
                    viewModelReferralsGetValue = viewModelReferrals.getValue();
                }
            }
        }
        // Uses the same masks as the reads above, so a text view is written only when its value
        // was re-read in this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumberOfInvited, viewModelCurrencyGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalIncome, viewModelReferralsGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.currency
        flag 1 (0x2L): viewModel.referrals
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (39 == variableId) { setViewModel((ReferralTransactionHistoryViewModel) variable); return true; }
        return false;
    }
}
