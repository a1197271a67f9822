/*
 * Loading placeholder binding with nothing to bind: a ShimmerFrameLayout at slot 0 and a
 * LinearLayoutCompat at slot 1. invalidateAll sets bit 0x1 and requests a rebind. executeBindings
 * only clears that bit, and that bit is all hasPendingBindings checks.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class TicketingLoadingViewBinding extends ShimmerBinding {

  public long dirtyFlags = -1L;

  public TicketingLoadingViewBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots and a null id table, so only the two tagged views are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private TicketingLoadingViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    // shimmerLayout is the slot-0 view passed to the ShimmerBinding constructor, so its tag is
    // cleared here once the base holds it.
    this.shimmerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so every change reports false.
    return false;
  }
}
