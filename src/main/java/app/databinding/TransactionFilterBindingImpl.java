/*
 * Two-way binds a TransactionFilterViewModel, set through setAccount, to a transaction filter
 * sheet. executeBindings reads four StateFlows from the model, registers them as local fields 0 to
 * 3, and turns them into a checked chip, a crypto chip label and several visibilities. A change in
 * any of these flows reaches onFieldChange, which sets its dirty bit and triggers another pass. In
 * the other direction, chip check changes are written back into selectedTransactionType, and six
 * click listeners route through _internalCallbackOnClick to model actions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textview.MaterialTextView;

import app.ui3.BindingAdaptersKt;
import callback.ClickListener;
import history.filter.ApplyFiltersCoroutine;
import history.filter.ClearFiltersCoroutine;
import history.filter.SelectCryptoEventCoroutine;
import history.filter.ShowDatePickerCoroutine;
import history.filter.TransactionFilterViewModel;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class TransactionFilterBindingImpl extends ChipFilterBinding implements callback.ClickListener.ClickHandler {
    /**
     * Views with no binding expressions still get fixed slots 11 to 18, keyed by view id, in the
     * array that mapBindings fills.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.dialog_title, 11);
        VIEW_INDEXES.put(R.id.markets_divider, 12);
        VIEW_INDEXES.put(R.id.label_market_type, 13);
        VIEW_INDEXES.put(R.id.trans_type_all, 14);
        VIEW_INDEXES.put(R.id.trans_type_deposit, 15);
        VIEW_INDEXES.put(R.id.trans_type_withdraw, 16);
        VIEW_INDEXES.put(R.id.order_type_divider, 17);
        VIEW_INDEXES.put(R.id.date_range_selector, 18);
    }

    /**
     * These bits persist between passes: 0x1 selectedTransactionType, 0x2 selectedCryptocurrency,
     * 0x4 hasActiveFilters, 0x8 isApplying, 0x10 the account variable and 0x20 full refresh.
     * invalidateAll in the constructor overwrites the all-ones starting value.
     */
    public long mDirtyFlags = -1L;
    public final Group mboundView1;
    public final MaterialTextView mboundView10;
    public final MaterialButton mboundView9;
    public final MaterialAutoCompleteTextView mboundView8;
    public final MaterialCardView activeFiltersCard;
    /**
     * Each listener carries the source id that _internalCallbackOnClick switches on, and the
     * number in a field's name is not that id; for example, mCallback9 uses id 1.
     */
    public final ClickListener mCallback6;
    public final ClickListener mCallback11;
    public final ClickListener mCallback7;
    public final ClickListener mCallback8;
    public final ClickListener mCallback10;
    public final ClickListener mCallback9;

    // inverse binding listener for the checked chip of chipGroup
    public InverseBindingListener chipGroupCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checked chip changes and writes the id from checkedChipId into
        // account.selectedTransactionType, a flow observed as local field 0. A changed value
        // therefore schedules a rebind that re-checks the chip. With no account or no flow, the
        // change is dropped.
        @Override
        public final void onChange() {
            // Inverse of account.selectedTransactionType
            int callbackArg_0 = BindingAdaptersKt.checkedChipId(chipGroup);
            // account
            TransactionFilterViewModel account = mAccount;
            // account.selectedTransactionType
            kotlinx.coroutines.flow.MutableStateFlow accountSelectedTransactionType = null;
            // account != null
            boolean accountJavaLangObjectNull = (account) != (null);
            if (accountJavaLangObjectNull) {
                accountSelectedTransactionType = account.selectedTransactionType;

                if (accountSelectedTransactionType != null) {
                    // The int is boxed because the flow is raw-typed; setting a value equal to the
                    // current one makes the StateFlow emit nothing.
                    accountSelectedTransactionType.setValue(((java.lang.Integer) (callbackArg_0)));
                }
            }
        }
    };

    public TransactionFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 19 slots: 0 to 10 for tagged views and 11 to 18 from VIEW_INDEXES.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, VIEW_INDEXES));
    }

    private TransactionFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialButton) bindings[1]
            , (MaterialButton) bindings[5]
            , (ChipGroup) bindings[7]
            , (MaterialTextView) bindings[4]
            , (Chip) bindings[6]
            );
        // Clears the tags mapBindings used to find these views, and each extra view below gets the
        // same treatment.
        this.clearButton.setTag(null);
        this.selectCryptocurrencyButton.setTag(null);
        this.chipGroup.setTag(null);
        this.cryptocurrencyLabel.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView10 = (MaterialTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView9 = (MaterialButton) bindings[2];
        this.mboundView9.setTag(null);
        this.mboundView1 = (Group) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView8 = (MaterialAutoCompleteTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.activeFiltersCard = (MaterialCardView) bindings[9];
        this.activeFiltersCard.setTag(null);
        this.chip.setTag(null);
        // Lets DataBindingUtil.getBinding return this instance from the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        mCallback6 = new ClickListener(this, 5);
        mCallback11 = new ClickListener(this, 6);
        mCallback7 = new ClickListener(this, 3);
        mCallback8 = new ClickListener(this, 2);
        mCallback10 = new ClickListener(this, 4);
        mCallback9 = new ClickListener(this, 1);
        // Sets only 0x20 and schedules the first pass, which attaches the listeners and, while
        // account is null, binds default values.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that executeBindings passes to updateStateFlowRegistration: 0
        // selectedTransactionType, 1 selectedCryptocurrency, 2 hasActiveFilters and 3 isApplying.
        // Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeAccountSelectedTransactionType((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1 :
                return onChangeAccountSelectedCryptocurrency((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 2 :
                return onChangeAccountHasActiveFilters((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 3 :
                return onChangeAccountIsApplying((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    // fieldId 0 stands for a change of all properties
    private boolean onChangeAccountSelectedTransactionType(kotlinx.coroutines.flow.StateFlow AccountSelectedTransactionType, int fieldId) {
        // Returning true asks the base class for a rebind, and bit 0x1 alone makes the next pass
        // redo only the chip check.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountSelectedCryptocurrency(kotlinx.coroutines.flow.StateFlow AccountSelectedCryptocurrency, int fieldId) {
        // Bit 0x2 falls inside the 0x3a and 0x32 masks, so both crypto visibilities and the chip
        // text are redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountHasActiveFilters(kotlinx.coroutines.flow.StateFlow AccountHasActiveFilters, int fieldId) {
        // Bit 0x4 drives only the clear button and active filters card visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountIsApplying(kotlinx.coroutines.flow.StateFlow AccountIsApplying, int fieldId) {
        // Bit 0x8 falls inside both 0x38 and 0x3a, so the applying group and the two crypto
        // visibilities are redone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 alone passes every stored-bit mask (0x3f, 0x31, 0x3a, 0x34, 0x38, 0x32),
                // and it is the only bit that attaches the click and check listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }


    public TransactionFilterViewModel getAccount() {
        return mAccount;
    }

    public final void setAccount(TransactionFilterViewModel Account) {
        // Bit 0x10 is in every value mask, so a new account causes all four flows to be re-read
        // and re-registered on that account's flows.
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so bits set during this pass remain
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // account
        TransactionFilterViewModel account = mAccount;
        // account.isApplying
        kotlinx.coroutines.flow.MutableStateFlow accountIsApplying = null;
        // account.isApplying.value
        java.lang.Boolean accountIsApplyingValue = null;
        // safeUnbox(account.selectedTransactionType.value)
        int accountSelectedTransactionTypeValue;
        // account.selectedCryptocurrency.value
        java.lang.String accountSelectedCryptocurrencyValue;
        // account.selectedCryptocurrency.value != null
        boolean accountSelectedCryptocurrencyValueNotNull;
        // account.selectedCryptocurrency.value == null
        boolean accountSelectedCryptocurrencyValueNull;
        // account.hasActiveFilters.value ? View.VISIBLE : View.INVISIBLE
        int accountHasActiveFiltersVisibility;
        // safeUnbox(account.isApplying.value)
        boolean accountIsApplyingUnboxed;
        // account.isApplying.value ? View.VISIBLE : View.GONE
        int accountIsApplyingVisibility;

        // 0x3f covers every stored bit; with none set, nothing below writes to any view.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                        // read account.selectedTransactionType
                        kotlinx.coroutines.flow.MutableStateFlow accountSelectedTransactionType = null;
                        if ((account) != (null)) {
                            accountSelectedTransactionType = account.selectedTransactionType;
                        }
                        // This is called even when account is null, and the null flow then clears
                        // the field 0 registration.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, accountSelectedTransactionType);
                    // safeUnbox turns a null value into 0, so with no account the chip group is
                    // asked to check id 0.
                    accountSelectedTransactionTypeValue = ViewDataBinding.safeUnbox(accountSelectedTransactionType != null ? (java.lang.Integer) accountSelectedTransactionType.getValue() : null);
                } else {
                    accountSelectedTransactionTypeValue = 0;
                }
                // The mask includes isApplying (0x8) because the crypto visibilities combine both
                // flows.
                if ((dirtyFlags & 0x3aL) != 0) {
                        // read account.selectedCryptocurrency
                        kotlinx.coroutines.flow.MutableStateFlow accountSelectedCryptocurrency = null;
                        if ((account) != (null)) {
                            accountSelectedCryptocurrency = account.selectedCryptocurrency;
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, accountSelectedCryptocurrency);
                        if (accountSelectedCryptocurrency != null) {
                            accountSelectedCryptocurrencyValue = (java.lang.String) accountSelectedCryptocurrency.getValue();
                        } else {
                            accountSelectedCryptocurrencyValue = null;
                        }
                    accountSelectedCryptocurrencyValueNotNull = accountSelectedCryptocurrencyValue != null;
                    accountSelectedCryptocurrencyValueNull = accountSelectedCryptocurrencyValue == null;
                    if ((dirtyFlags & 0x3aL) != 0) {
                            // Bits 0x100 to 0x800 only record which branch was taken in this pass,
                            // and exactly one of 0x200 and 0x800 ends up set; the 0xa00 test below
                            // relies on this.
                            dirtyFlags |= accountSelectedCryptocurrencyValueNotNull ? 0x200L : 0x100L;
                    }
                    if ((dirtyFlags & 0x3aL) != 0) {
                            dirtyFlags |= accountSelectedCryptocurrencyValueNull ? 0x800L : 0x400L;
                    }
                } else {
                    accountSelectedCryptocurrencyValue = null;
                    accountSelectedCryptocurrencyValueNull = false;
                    accountSelectedCryptocurrencyValueNotNull = false;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        // read account.hasActiveFilters
                        kotlinx.coroutines.flow.MutableStateFlow accountHasActiveFilters = null;
                        if ((account) != (null)) {
                            accountHasActiveFilters = account.hasActiveFilters;
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, accountHasActiveFilters);
                    // A null value or missing flow unboxes to false and gives INVISIBLE, so the
                    // hidden views keep their space in the layout.
                    boolean accountHasActiveFiltersValue = ViewDataBinding.safeUnbox(accountHasActiveFilters != null ? (java.lang.Boolean) accountHasActiveFilters.getValue() : null);
                    if ((dirtyFlags & 0x34L) != 0) {
                            dirtyFlags |= accountHasActiveFiltersValue ? 0x20000L : 0x10000L;
                    }
                    accountHasActiveFiltersVisibility = accountHasActiveFiltersValue ? View.VISIBLE : View.INVISIBLE;
                } else {
                    accountHasActiveFiltersVisibility = 0;
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        // read account.isApplying
                        accountIsApplying = null;
                        if ((account) != (null)) {
                            accountIsApplying = account.isApplying;
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 3, accountIsApplying);
                        if (accountIsApplying != null) {
                            accountIsApplyingValue = (java.lang.Boolean) accountIsApplying.getValue();
                        }
                    accountIsApplyingUnboxed = ViewDataBinding.safeUnbox(accountIsApplyingValue);
                    if ((dirtyFlags & 0x38L) != 0) {
                            dirtyFlags |= accountIsApplyingUnboxed ? 0x80L : 0x40L;
                    }
                    // GONE is used here, unlike the INVISIBLE used for the active filters views.
                    accountIsApplyingVisibility = accountIsApplyingUnboxed ? View.VISIBLE : View.GONE;
                } else {
                    accountIsApplyingUnboxed = false;
                    accountIsApplyingVisibility = 0;
                }
        } else {
            accountSelectedCryptocurrencyValue = null;
            accountSelectedTransactionTypeValue = 0;
            accountHasActiveFiltersVisibility = 0;
            accountSelectedCryptocurrencyValueNull = false;
            accountIsApplyingUnboxed = false;
            accountSelectedCryptocurrencyValueNotNull = false;
            accountIsApplyingVisibility = 0;
        }
        // account.isApplying is needed again for the cryptocurrency views
        if ((dirtyFlags & 0xa00L) != 0) {
                if ((account) != (null)) {
                    accountIsApplying = account.isApplying;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, accountIsApplying);
                if (accountIsApplying != null) {
                    accountIsApplyingValue = (java.lang.Boolean) accountIsApplying.getValue();
                }
            accountIsApplyingUnboxed = ViewDataBinding.safeUnbox(accountIsApplyingValue);
            // This is guarded by 0x38 as above, so with flags 0x2 only no branch bit is added
            // here.
            if ((dirtyFlags & 0x38L) != 0) {
                    dirtyFlags |= accountIsApplyingUnboxed ? 0x80L : 0x40L;
            }
        }
        // (account.selectedCryptocurrency.value != null && account.isApplying.value) ? View.VISIBLE : View.GONE
        int selectedCryptocurrencyVisibility;
        // (account.selectedCryptocurrency.value == null && account.isApplying.value) ? View.VISIBLE : View.GONE
        int selectCryptocurrencyVisibility;
        if ((dirtyFlags & 0x3aL) != 0) {
                // Example: a non-null value with isApplying true makes the chip VISIBLE and the
                // select button GONE, while isApplying false hides both.
                boolean showSelectedCryptocurrency = accountSelectedCryptocurrencyValueNotNull ? accountIsApplyingUnboxed : false;
                boolean showCryptocurrencySelector = accountSelectedCryptocurrencyValueNull ? accountIsApplyingUnboxed : false;
                if ((dirtyFlags & 0x3aL) != 0) {
                        dirtyFlags |= showSelectedCryptocurrency ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0x3aL) != 0) {
                        dirtyFlags |= showCryptocurrencySelector ? 0x2000L : 0x1000L;
                }
            selectedCryptocurrencyVisibility = showSelectedCryptocurrency ? View.VISIBLE : View.GONE;
            selectCryptocurrencyVisibility = showCryptocurrencySelector ? View.VISIBLE : View.GONE;
        } else {
            selectedCryptocurrencyVisibility = 0;
            selectCryptocurrencyVisibility = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full refresh and are not swapped when the account
            // changes; the callbacks read mAccount at click time.
            this.clearButton.setOnClickListener(mCallback9);
            this.selectCryptocurrencyButton.setOnClickListener(mCallback10);
            // Connects the chip group to chipGroupCheckedAttrChanged, the reverse direction of the
            // checkChip call below.
            BindingAdaptersKt.setOnCheckedListener(this.chipGroup, chipGroupCheckedAttrChanged);
            this.cryptocurrencyLabel.setOnClickListener(mCallback7);
            this.mboundView10.setOnClickListener(mCallback11);
            this.mboundView9.setOnClickListener(mCallback8);
            this.mboundView8.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.clearButton.setVisibility(accountHasActiveFiltersVisibility);
            this.activeFiltersCard.setVisibility(accountHasActiveFiltersVisibility);
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            this.selectCryptocurrencyButton.setVisibility(selectCryptocurrencyVisibility);
            this.chip.setVisibility(selectedCryptocurrencyVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            BindingAdaptersKt.checkChip(this.chipGroup, accountSelectedTransactionTypeValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView1.setVisibility(accountIsApplyingVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // 0x32 excludes 0x8, so an isApplying change leaves the chip text alone.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chip, accountSelectedCryptocurrencyValue);
        }
    }
    /**
     * mAccount is read when the click happens, so a click before setAccount, or after account is
     * set to null, does nothing. Ids 2 and 6 both apply filters, ids 3 and 4 both raise
     * selectCryptoEvent, and unknown ids are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // account
        TransactionFilterViewModel account;
        // account != null
        boolean accountJavaLangObjectNull;

        // The ids map to views as follows: 1 clearButton, 2 mboundView9, 3 cryptocurrencyLabel, 4
        // selectCryptocurrencyButton, 5 mboundView8 and 6 mboundView10.
        switch(sourceId) {
            case 1: {
                account = mAccount;
                accountJavaLangObjectNull = (account) != (null);
                if (accountJavaLangObjectNull) {
                    account.clearFilters();
                }
                break;
            }
            case 2: {
                account = mAccount;
                accountJavaLangObjectNull = (account) != (null);
                if (accountJavaLangObjectNull) {
                    account.applyFilters();
                }
                break;
            }
            case 3: {
                account = mAccount;
                accountJavaLangObjectNull = (account) != (null);
                if (accountJavaLangObjectNull) {
                    account.selectCryptoEvent();
                }
                break;
            }
            case 4: {
                account = mAccount;
                accountJavaLangObjectNull = (account) != (null);
                if (accountJavaLangObjectNull) {
                    account.selectCryptoEvent();
                }
                break;
            }
            case 5: {
                account = mAccount;
                accountJavaLangObjectNull = (account) != (null);
                if (accountJavaLangObjectNull) {
                    account.showDatePicker();
                }
                break;
            }
            case 6: {
                account = mAccount;
                accountJavaLangObjectNull = (account) != (null);
                if (accountJavaLangObjectNull) {
                    account.applyFilters();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 39 is the id that setAccount notifies; any other id returns false, and a value of
        // another type throws ClassCastException at the cast.
        if (39 == variableId) { setAccount((TransactionFilterViewModel) variable); return true; }
        return false;
    }
}
