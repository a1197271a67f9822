/*
 * Binds a ReferralTransaction and a Currency onto three text views of a referral row. Each setter
 * stores its value, raises its own dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits, recomputes only the texts those bits affect, and writes them. The short date
 * and the active referral count depend on the transaction alone; the formatted amount depends on
 * both transaction and currency.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import app.ui3.DateUtilsKt;
import app.ui3.TradeUtilsKt;
import io.nordadex.stadroid.profile.data.model.ReferralTransaction;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.Date;

public final class ReferralSummaryBindingImpl extends ReferralTransactionBinding {

    public ReferralSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array: the root layout at index 0 and three text views at 1
        // to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ReferralSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[2]
            , (MaterialTextView) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // These tags were only needed by mapBindings to find the views, so they are cleared once
        // the references are held.
        this.amountText.setTag(null);
        this.feeText.setTag(null);
        this.dateText.setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        // This runs after the field initializers, so the all-ones starting mDirtyFlags is replaced
        // by the single full-refresh bit 0x4, and a first pass is scheduled.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is set only here; masks 0x6 and 0x7 in executeBindings both include it, so
            // it redraws every text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so changes inside the bound objects never schedule a
        // rebind; only the setters do.
        return false;
    }

    @Override
    public final void setCurrency(Currency Currency) {
        this.currency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        requestRebind();
    }
    @Override
    public final void setTransaction(ReferralTransaction Transaction) {
        this.transaction = Transaction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps generic variable ids to the typed setters, and 7 and 35 match the ids those setters
        // notify. Any other id returns false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (7 == variableId) { setCurrency((Currency) variable); return true; }
        if (35 == variableId) { setTransaction((ReferralTransaction) variable); return true; }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and reset under the lock, so a setter that runs during this pass
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // transaction.getActiveReferrals()
        int transactionGetActiveReferrals = 0;
        // currency
        Currency currency = this.currency;
        // transaction
        ReferralTransaction transaction = this.transaction;
        // transaction.coveringTo
        Date transactionCoveringTo = null;
        // formatDateShort(transaction.coveringTo)
        String transactionCoveringToFormatDateShort = null;
        // formatAmount(transaction.totalCriterionAmount, currency)
        String transactionTotalCriterionAmountCurrencyFormatAmount;
        // String.valueOf(transaction.getActiveReferrals())
        String transactionGetActiveReferralsString;

        if ((dirtyFlags & 0x7L) != 0) {
            // read formatAmount(transaction.totalCriterionAmount, currency)
            transactionTotalCriterionAmountCurrencyFormatAmount = TradeUtilsKt.formatAmount(transaction != null ? transaction.getTotalCriterionAmount() : null, currency);
            // Example: after only setCurrency the flags are 0x1, which fails this 0x6 test. The
            // count and date stay null and are never written, and only dateText is rewritten.
            if ((dirtyFlags & 0x6L) != 0) {
                    // With no transaction the count stays 0, so feeText shows "0", and
                    // formatDateShort receives null.
                    if (transaction != null) {
                        // read transaction.getActiveReferrals()
                        transactionGetActiveReferrals = transaction.getActiveReferrals();
                        // read transaction.coveringTo
                        transactionCoveringTo = transaction.getCoveringTo();
                    }
                    // read String.valueOf(transaction.getActiveReferrals())
                    transactionGetActiveReferralsString = String.valueOf(transactionGetActiveReferrals);
                    // read formatDateShort(transaction.coveringTo)
                    transactionCoveringToFormatDateShort = DateUtilsKt.formatDateShort(transactionCoveringTo);
            } else {
                transactionGetActiveReferralsString = null;
            }
        } else {
            transactionGetActiveReferralsString = null;
            transactionTotalCriterionAmountCurrencyFormatAmount = null;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // As written, amountText receives the formatted date and feeText the active referral
            // count.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, transactionCoveringToFormatDateShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feeText, transactionGetActiveReferralsString);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // dateText receives the amount formatted with the currency, and it is refreshed on any
            // change, including a currency-only one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, transactionTotalCriterionAmountCurrencyFormatAmount);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currency
        flag 1 (0x2L): transaction
        flag 2 (0x4L): null
    flag mapping end*/
}
