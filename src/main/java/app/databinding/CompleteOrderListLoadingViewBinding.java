/*
 * Binds a shimmer loading placeholder that has no variables and no expressions. The constructor
 * takes the ShimmerFrameLayout and a LinearLayoutCompat from the two mapped views, clears their
 * tags, attaches itself to the root and schedules one bind. executeBindings only clears the dirty
 * flags, because there is nothing to set on the views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class CompleteOrderListLoadingViewBinding extends ShimmerLayoutBinding {

    public CompleteOrderListLoadingViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private CompleteOrderListLoadingViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShimmerFrameLayout) bindings[0]
            );
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.shimmerLayout.setTag(null);
        // Tagging the root with this binding lets it be looked up from the root view;
        // invalidateAll then schedules the single bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here; any nonzero value keeps hasPendingBindings true
                // until executeBindings zeroes it.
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
        // With no observables registered, every change report is refused.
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
        // No layout variables exist, so every variable id is refused and false tells the caller it
        // was not handled.
        return false;
    }
}
