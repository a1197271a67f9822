/*
 * Binds a shimmer loading placeholder that takes no variables, so the whole binding cycle comes
 * down to setting and clearing one dirty bit. The constructor maps two views from the layout,
 * hands the ShimmerFrameLayout at slot 0 to the base class, clears the views' tags, stores itself
 * on the root under the data binding tag and calls invalidateAll so that a first pass is
 * scheduled.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * BINDER CLASS for ShimmerBinding using data binding.
 */
public final class ActiveOrderListLoadingViewBinding extends ShimmerBinding {

  // DIRTY BIT.
  public long dirtyFlags = -1L;

  public ActiveOrderListLoadingViewBinding(final DataBindingComponent bindingComponent, final View rootView) {
     this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 2, null, null));
  }

  private ActiveOrderListLoadingViewBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
     super(bindingComponent, root
, (ShimmerFrameLayout) bindings[0]
);
    // initialize
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    this.shimmerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 keeps hasPendingBindings true until executeBindings zeroes it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
