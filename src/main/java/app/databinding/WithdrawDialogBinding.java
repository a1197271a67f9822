/*
 * Binds a withdraw confirmation dialog that carries no variables. The constructor collects 18
 * views, hands to the LoadingStateBinding superclass the nine it declares and tags the root; the
 * binding pass makes no view writes. Nothing in this class changes the text or visibility of these
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zl.reik.dilatingdotsprogressbar.DilatingDotsProgressBar;

public final class WithdrawDialogBinding extends LoadingStateBinding {
    /**
     * All 17 views besides the root are found by id, and their indices 1 to 17 are the positions
     * the constructor casts.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.guideTitle, 2);
        sViewsWithIds.put(R.id.closeIcon, 3);
        sViewsWithIds.put(R.id.withdrawInfo, 4);
        sViewsWithIds.put(R.id.label_amount, 5);
        sViewsWithIds.put(R.id.text_amount_value, 6);
        sViewsWithIds.put(R.id.label_commission, 7);
        sViewsWithIds.put(R.id.text_amount_commission, 8);
        sViewsWithIds.put(R.id.commissionLoading, 9);
        sViewsWithIds.put(R.id.receivedAmount, 10);
        sViewsWithIds.put(R.id.amountReceived, 11);
        sViewsWithIds.put(R.id.amountReceivedLoading, 12);
        sViewsWithIds.put(R.id.label_bank_card, 13);
        sViewsWithIds.put(R.id.image_bank, 14);
        sViewsWithIds.put(R.id.text_pan_iban, 15);
        sViewsWithIds.put(R.id.withdrawButton, 16);
        sViewsWithIds.put(R.id.cancelButton, 17);
    }

    /**
     * Within this class, only bit 1 is ever set, by invalidateAll, and executeBindings clears it.
     */
    public long dirtyFlags = -1L;

    public WithdrawDialogBinding(DataBindingComponent bindingComponent, View view) {
        // 18 is the array size: the root at index 0 plus the 17 views mapped by id.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, null, sViewsWithIds));
    }

    private WithdrawDialogBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        // The superclass takes nine views in its own parameter order, not in index order; a layout
        // that puts another view type at one of these ids throws ClassCastException here.
        super(bindingComponent, view, (TextView) views[11], (DilatingDotsProgressBar) views[12], (MaterialButton) views[17], (AppCompatImageView) views[3], (DilatingDotsProgressBar) views[9], (TextView) views[8], (TextView) views[6], (TextView) views[15], (MaterialButton) views[16]);
        // These locals cast views that the superclass does not hold, so a type mismatch at those
        // ids also fails during construction.
        MaterialTextView guideTitle = (MaterialTextView) views[2];
        AppCompatImageView imageBank = (AppCompatImageView) views[14];
        TextView labelAmount = (TextView) views[5];
        TextView labelBankCard = (TextView) views[13];
        TextView labelCommission = (TextView) views[7];
        TextView receivedAmount = (TextView) views[10];
        ConstraintLayout titleLayout = (ConstraintLayout) views[1];
        LinearLayout withdrawInfo = (LinearLayout) views[4];
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks one pending pass so that hasPendingBindings reports true until executeBindings
            // runs.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flag is what makes
            // hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected with false.
        return false;
    }
}
