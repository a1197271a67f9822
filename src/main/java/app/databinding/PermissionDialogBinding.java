/*
 * Binds the permission dialog layout, which has no variables to show. The constructor maps the
 * ConstraintLayout root and the nine id-only views, clears the root's binding tag, tags the root
 * with this binding and invalidates. Each executeBindings pass then only resets mDirtyFlags, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.exbito.app.R;

public final class PermissionDialogBinding extends PermissionDialogBindingBase {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.guideIcon, 1);
    sViewsWithIds.put(R.id.permissionTitle, 2);
    sViewsWithIds.put(R.id.forText, 3);
    sViewsWithIds.put(R.id.secondIcon, 4);
    sViewsWithIds.put(R.id.guid2, 5);
    sViewsWithIds.put(R.id.secondIcon1, 6);
    sViewsWithIds.put(R.id.guid3, 7);
    sViewsWithIds.put(R.id.pleaseAllowPermission, 8);
    sViewsWithIds.put(R.id.iUnderstandButton, 9);
  }

  /**
   * Starts at -1 so the binding reports pending work until the first pass; invalidateAll narrows
   * it to the single bit 0x1.
   */
  public long mDirtyFlags = -1L;

  public PermissionDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private PermissionDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root);
    ((ConstraintLayout) bindings[0]).setTag(null);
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
    // Any id returns true without storing anything, since the layout declares no variables.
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
