/*
 * Binds a static shimmer placeholder with no variables and no observed fields, so dirtyFlags is
 * its only state. The constructor clears the mapped views' tags, registers the binding on its root
 * and calls invalidateAll, which sets the flag and requests a rebind. executeBindings only clears
 * the flag, and that is what makes hasPendingBindings turn false.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Static shimmer placeholder. It has no variables and observes nothing.
 */
public final class SwapListLoadingViewBinding extends ShimmerLayoutBinding {

    /**
     * Starts with every bit set, so the binding counts as pending before invalidateAll narrows the
     * flags to 1.
     */
    public long dirtyFlags = -1;

    public SwapListLoadingViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SwapListLoadingViewBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, ((ShimmerFrameLayout) views[0]));
        ((LinearLayoutCompat) views[1]).setTag(null);
        this.shimmerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this binding accepts no variable ID.
        return false;
    }
}
