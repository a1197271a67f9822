/*
 * Wraps a layout whose single bound view is a ShimmerFrameLayout and has no data variables, so
 * executeBindings has nothing to update and only clears dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LandingKycLoadingViewBinding extends ShimmerBinding {

  public long dirtyFlags = -1L;

  public LandingKycLoadingViewBinding(DataBindingComponent bindingComponent, View root) {
    // With one slot and no id map, mapBindings yields only slot 0, which is cast and passed to the
    // base class as shimmerLayout.
    super(bindingComponent, root
        , (ShimmerFrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
    this.shimmerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed here, so every change report is declined.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
