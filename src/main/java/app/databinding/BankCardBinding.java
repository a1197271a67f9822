/*
 * Binds a layout that has no data variables. The constructor takes nine id-mapped views plus the
 * root from mapBindings, hands the view in slot 3 to IconBinding as its icon, and registers itself
 * on the root view. Its dirty flag only records whether a first pass is still pending.
 * executeBindings just clears that flag, so no view is updated from data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.core.widget.NestedScrollView;

import com.exbito.app.R;

public final class BankCardBinding extends IconBinding{

    /**
     * Maps each layout view id to the slot that mapBindings fills in the bindings array. Slot 0 is
     * the root, so the root plus slots 1 to 9 make the 10 slots passed below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Only the value 2, set by invalidateAll, is ever stored apart from the transient -1 and the
     * zero written by executeBindings; any non-zero value means a pass is pending.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.titleLayout, 1);
        sViewsWithIds.put(R.id.guideTitle, 2);
        sViewsWithIds.put(R.id.closeIcon, 3);
        sViewsWithIds.put(R.id.bankCardWarningLayout, 4);
        sViewsWithIds.put(R.id.warningText, 5);
        sViewsWithIds.put(R.id.contentLayout, 6);
        sViewsWithIds.put(R.id.bankCardRecyclerView, 7);
        sViewsWithIds.put(R.id.emptyCardNumber, 8);
        sViewsWithIds.put(R.id.addBankCard, 9);
    }

    @SuppressWarnings("unchecked")
    public BankCardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 10, null, sViewsWithIds));
    }

    private BankCardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot 3 is the view registered under R.id.closeIcon in sViewsWithIds.
        super(_bindingComponent, _root, (AppCompatImageView) bindings[3]);
        this.dirtyFlags = -1;
        ((NestedScrollView) bindings[0]).setTag(null);
        _root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void bindVariables() {}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled and the value is ignored, so a caller setting
        // any variable sees success.
        return true;
    }

}
