/*
 * Binding for a shimmer layout with no variables or observed fields. The constructor takes the
 * ShimmerFrameLayout at slot 0 and a LinearLayoutCompat at slot 1 and clears their tags.
 * invalidateAll sets bit 0x1 and requests a rebind, and a pass does nothing but clear that bit.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding extends ShimmerFrameBinding {

  /**
   * Only bit 0x1, set by invalidateAll, is ever used.
   */
  public long dirtyFlags = -1L;

  public ShimmerListBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots and no id table, so only the two tagged views are bound.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ShimmerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    this.shimmerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // There is nothing to bind. Clearing the flag is what stops hasPendingBindings from
      // reporting true.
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
    // No observable slots exist, so every change is reported as not handled.
    return false;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because no variables exist to set by id.
        return false;
    }
}
