/*
 * A binding for a shimmer placeholder with nothing to bind: the constructor maps two views, clears
 * their tags, stores itself on the root and invalidates, after which each executeBindings pass
 * just zeroes dirtyFlags.
 */
package app.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;

/**
 * Shimmer placeholder with no binding expressions.
 */
public final class BannerLoadingViewBinding extends ShimmerLayoutBinding {

    /**
     * Starts with every bit set, so the binding counts as pending until its first pass.
     */
    public long dirtyFlags = -1L;

    public BannerLoadingViewBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // Two slots and no id map, so only the shimmer layout and its child are located.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private BannerLoadingViewBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
                , (com.facebook.shimmer.ShimmerFrameLayout) bindings[0]
        );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[1]).setTag(null);
        this.shimmerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered here, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views to update. This only clears the pending bits.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // All bits set; any non-zero value would do, as only zero against non-zero is ever
            // checked.
            dirtyFlags = -1L;
        }
        requestRebind();
    }
}
