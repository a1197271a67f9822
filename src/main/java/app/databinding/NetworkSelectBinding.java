/*
 * Binds the network selection layout, which declares no variables. The class only finds its views,
 * tags the root with itself and keeps the dirty-flag cycle that ViewDataBinding expects.
 * executeBindings has nothing to write, so a pass just clears the flags, after which
 * hasPendingBindings returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;

import com.exbito.app.R;

public final class NetworkSelectBinding extends NetworkSelectBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The five ids land in slots 1 to 5 of the 6-slot mapBindings array; slot 0 is the tagged
    // NestedScrollView root.
    sViewsWithIds.put(R.id.titleLayout, 1);
    sViewsWithIds.put(R.id.guideTitle, 2);
    sViewsWithIds.put(R.id.closeIcon, 3);
    sViewsWithIds.put(R.id.transferNetworkRecyclerView, 4);
    sViewsWithIds.put(R.id.selectNetwork, 5);
  }

  /**
   * Starts at -1 so work is reported as pending until invalidateAll narrows it to 0x1 and a pass
   * clears it.
   */
  public long mDirtyFlags = -1L;

  public NetworkSelectBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private NetworkSelectBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root);
    ((NestedScrollView) bindings[0]).setTag(null);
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
    // With no variables in the layout, every id is reported as accepted and nothing is stored.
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
