/*
 * Binds a bank card bottom sheet layout that has no bound variables and observes no data. The
 * public constructor maps the inflated view tree into an eight-slot array, and the private one
 * reads the views out of it and registers itself on the root. The dirty-flag methods only record
 * that a first pass is pending, and executeBindings clears that state without writing to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class BankCardListBinding extends FragmentBankCardBottomSheetBinding {

    public long dirtyFlags = -1L;

    public BankCardListBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills slot 0 with the root scroll view and slots 1 to 7 with the views keyed
        // in viewIdMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIdMap));
    }

    private BankCardListBinding(DataBindingComponent bindingComponent, View view, Object[] o) {
        super(bindingComponent, view);
        MaterialButton addBankCard = (MaterialButton) o[7];
        RecyclerView bankCardRecyclerView = (RecyclerView) o[5];
        MaterialTextView bankCardTitle = (MaterialTextView) o[1];
        ConstraintLayout bankCardWarningLayout = (ConstraintLayout) o[2];
        ConstraintLayout contentLayout = (ConstraintLayout) o[4];
        MaterialTextView emptyCardNumber = (MaterialTextView) o[6];
        MaterialTextView warningText = (MaterialTextView) o[3];
        NestedScrollView nestedScrollView = (NestedScrollView) o[0];
        nestedScrollView.setTag(null);
        // Storing this binding under R.id.dataBinding lets the data binding library find it again
        // from the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.bankCardTitle, 1);
        viewIdMap.put(R.id.bankCardWarningLayout, 2);
        viewIdMap.put(R.id.warningText, 3);
        viewIdMap.put(R.id.contentLayout, 4);
        viewIdMap.put(R.id.bankCardRecyclerView, 5);
        viewIdMap.put(R.id.emptyCardNumber, 6);
        viewIdMap.put(R.id.addBankCard, 7);
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole binding pass here, so hasPendingBindings returns false
        // right afterwards.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 replaces the -1 start value; any non-zero value makes hasPendingBindings report
            // work until executeBindings runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int v) {
        return false;
    }

    @Override
    public final void refreshBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
