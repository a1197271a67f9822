/*
 * Binds a shimmer placeholder with a title and four items, none of them bound to data. The
 * ShimmerFrameLayout root goes to ShimmerFrameBinding as shimmerLayout and the root is tagged with
 * this binding. The dirty-flag cycle only runs from invalidateAll to a pass that clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.exbito.app.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerItemsBinding extends ShimmerFrameBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids fill slots 1 to 5 of the 6 from mapBindings; these views are found but not kept as
    // fields.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.item1, 2);
    sViewsWithIds.put(R.id.item2, 3);
    sViewsWithIds.put(R.id.item3, 4);
    sViewsWithIds.put(R.id.item4, 5);
  }

  public long mDirtyFlags = -1L;

  public ShimmerItemsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ShimmerItemsBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ShimmerFrameLayout) bindings[0]);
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
    // Accepts every id and stores nothing, as there are no variables.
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
