/*
 * Binding for a loading placeholder: a shimmer layout at the root wrapping a linear layout, with
 * no variables and nothing observed. Its only work is the dirty-flag bookkeeping that
 * ViewDataBinding expects, so executeBindings simply clears the flags.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLoadingBinding extends ShimmerLayoutBinding {

    public long mDirtyFlags = -1L;

    public ShimmerLoadingBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots and no id keys: the root shimmer layout takes slot 0 and its inner linear
        // layout slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ShimmerLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ShimmerFrameLayout) bindings[0]
                );
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.shimmerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
            // Setting a bit makes hasPendingBindings report true until the next pass clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist here, so every id is refused.
        return false;
    }
}
