/*
 * Concrete binding for a layout whose root is a ShimmerFrameLayout holding a LinearLayoutCompat.
 * It has no variables, so executeBindings only clears the dirty flags and setVariable rejects
 * every id.
 */
package app.databinding;

import android.view.View;

import com.exbito.app.R;

public final class ShimmerPlaceholderBinding extends ShimmerLayoutBinding {

    public ShimmerPlaceholderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is the shimmer root, and slot 1 is the inner layout, whose tag is
        // cleared without keeping a reference to it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private ShimmerPlaceholderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[1]).setTag(null);
        this.shimmerLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. hasPendingBindings reports true until the first
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever marks this binding dirty.
        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
