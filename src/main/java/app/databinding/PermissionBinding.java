/*
 * Binds a permission layout that declares no variables and observes nothing, so its only state is
 * the full-rebind bit 0x1 that invalidateAll sets and executeBindings clears, after which
 * hasPendingBindings reports false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;

public final class PermissionBinding extends BaseLayoutBinding {

    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The seven id'd views land in slots 1 to 7 of the eight-slot array; slot 0 is the root
        // ConstraintLayout.
        idToIndex.put(R.id.guideIcon, 1);
        idToIndex.put(R.id.permissionTitle, 2);
        idToIndex.put(R.id.forText, 3);
        idToIndex.put(R.id.secondIcon, 4);
        idToIndex.put(R.id.guid2, 5);
        idToIndex.put(R.id.pleaseAllowPermission, 6);
        idToIndex.put(R.id.iUnderstandButton, 7);
    }

    public PermissionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idToIndex));
    }
    private PermissionBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no local field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // There are no bound views to update, so the pass only clears the pending bit.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout has no variables.
        return false;
    }
}
