/*
 * Binds the security log loading placeholder: a ShimmerFrameLayout root holding a
 * LinearLayoutCompat, with no variables. The root is handed to ShimmerFrameBinding as
 * shimmerLayout, and executeBindings only clears the dirty flags that invalidateAll set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class SecurityLogLoadingViewBinding extends ShimmerFrameBinding {
  public long mDirtyFlags = -1L;

  public SecurityLogLoadingViewBinding(DataBindingComponent bindingComponent, View root) {
    // No id array is passed, so the 2 slots hold only the two tagged views: the shimmer root at 0
    // and the inner layout at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private SecurityLogLoadingViewBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    this.shimmerLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts every id and stores nothing, since there are no variables.
    boolean variableSet = true;
    return variableSet;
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
}
