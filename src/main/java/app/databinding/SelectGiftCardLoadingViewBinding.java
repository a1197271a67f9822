/*
 * Binds a shimmer loading layout that has no variables and observes nothing, so it only wires up
 * its views once. The constructor maps two views, hands the ShimmerFrameLayout to the base class,
 * clears tags, stores itself on the root and requests one pass. That pass, executeBindings, only
 * clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class SelectGiftCardLoadingViewBinding extends ShimmerBinding  {

    public SelectGiftCardLoadingViewBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots and no id map: slot 0 is the shimmer layout, slot 1 a LinearLayoutCompat.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SelectGiftCardLoadingViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShimmerFrameLayout) bindings[0]
            );
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.shimmerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The field initializer has set every bit by now; invalidateAll narrows it to bit 0, the
        // only defined flag.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
