/*
 * Binds the face scan guide screen, which has no variables, so executeBindings only clears the
 * single dirty bit that invalidateAll sets. The constructor maps twelve views, eleven of them by
 * id. It passes the close icon at slot 3 and the start button at slot 11 to the base class and
 * registers itself on the root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

/**
 * BINDER CLASS for the face scan guide layout using data binding.
 */
public final class FaceScanGuideBinding extends ScanGuideBaseBinding {

  public static final SparseIntArray viewIdsMap;

  static {
    // Only the root at slot 0 is tagged, so every child view is found by id.
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(R.id.titleLayout, 1);
    viewIdsMap.put(R.id.guideTitle, 2);
    viewIdsMap.put(R.id.closeIcon, 3);
    viewIdsMap.put(R.id.guideIcon, 4);
    viewIdsMap.put(R.id.firstText, 5);
    viewIdsMap.put(R.id.firstIcon, 6);
    viewIdsMap.put(R.id.guid1, 7);
    viewIdsMap.put(R.id.secondIcon, 8);
    viewIdsMap.put(R.id.secondText, 9);
    viewIdsMap.put(R.id.guid2, 10);
    viewIdsMap.put(R.id.startFaceScan, 11);
  }

  // DIRTY BIT.
  public long dirtyFlags = -1L;

  public FaceScanGuideBinding(final DataBindingComponent bindingComponent, final View rootView) {
     this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 12, null, viewIdsMap));
  }

  private FaceScanGuideBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
     super(bindingComponent, root
, (AppCompatImageView) bindings[3]
, (MaterialButton) bindings[11]
);
    // initialize
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting 0x1 makes hasPendingBindings true until the next executeBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
