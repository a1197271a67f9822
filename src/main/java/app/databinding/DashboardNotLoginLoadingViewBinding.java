/*
 * Binds a static loading placeholder: a ShimmerFrameLayout wrapping a LinearLayoutCompat, with no
 * variables and no observed fields. The constructor maps the two views, clears their binding tags,
 * registers the binding on the root and then calls invalidateAll. executeBindings has nothing to
 * write and only resets the flag, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class DashboardNotLoginLoadingViewBinding extends ShimmerBinding {

    /**
     * invalidateAll sets this to 1 and executeBindings sets it back to 0; no other bit is used.
     */
    public long dirtyFlags;
    
    public DashboardNotLoginLoadingViewBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    
    private DashboardNotLoginLoadingViewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, (ShimmerFrameLayout)array[0]);
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat)array[1]).setTag((Object)null);
        this.shimmerLayout.setTag((Object)null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No field is observed, so no change ever marks this binding dirty.
        return false;
    }
}
