/*
 * Binds a shimmer placeholder: a ShimmerFrameLayout root around a LinearLayoutCompat, with no
 * variables and nothing to write. Its flag word exists only so that invalidateAll can report
 * pending work until the next executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class NotificationListLoadingViewBinding extends ShimmerBinding {
    public long dirtyFlags;

    public NotificationListLoadingViewBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) null));
    }

    private NotificationListLoadingViewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        ((ShimmerFrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // The layout has no expressions, so a pass only clears the invalidate bit.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; hasPendingBindings returns true from here until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, so every change is ignored.
        return false;
    }
}
