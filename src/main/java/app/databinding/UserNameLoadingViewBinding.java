/*
 * Binds a loading placeholder layout with no data variables. The constructor takes two views found
 * by mapBindings, passes the shimmer frame in slot 0 to ShimmerBinding and registers itself on the
 * root. Its single dirty bit only records that a pass is pending, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class UserNameLoadingViewBinding extends ShimmerBinding {

    public long dirtyFlags;

    public UserNameLoadingViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots and no id map: slot 0 is the shimmer frame and slot 1 is the inner layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private UserNameLoadingViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
        this.dirtyFlags = -1;
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.shimmerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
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
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
