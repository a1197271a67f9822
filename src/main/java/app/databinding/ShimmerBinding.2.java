package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBinding extends ShimmerLayoutBinding {
  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll runs.
   */
  public long mDirtyFlags = -1;

  public ShimmerBinding(DataBindingComponent bindingComponent, View root) {
    // Two bound views, with no included layouts and no id-only views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private ShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
    this.shimmerLayout.setTag(null);
    // Lets a later lookup on the root view find this binding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
    switch (localFieldId) {
        default:
        return false;
        }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // There are no expressions to evaluate, so binding only clears the pending flag.
        mDirtyFlags = 0;
    }
  }
}
