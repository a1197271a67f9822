/*
 * Holds the views of a market list item and binds no data. The constructor casts the mapped views
 * into the SelectableItemBinding base fields, and executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.exbito.app.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class MarketItemBinding extends SelectableItemBinding  {

  /**
   * Every view other than the root is found by id and placed in slots 1 to 13 of a 14-entry array;
   * slot 0 is the root FrameLayout.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.root_view, 1);
    sViewsWithIds.put(R.id.layout_new, 2);
    sViewsWithIds.put(R.id.text_new, 3);
    sViewsWithIds.put(R.id.group_new_label, 4);
    sViewsWithIds.put(R.id.animation_layout, 5);
    sViewsWithIds.put(R.id.favorite, 6);
    sViewsWithIds.put(R.id.market_check, 7);
    sViewsWithIds.put(R.id.barrier2, 8);
    sViewsWithIds.put(R.id.market_name, 9);
    sViewsWithIds.put(R.id.market_volume, 10);
    sViewsWithIds.put(R.id.barrier, 11);
    sViewsWithIds.put(R.id.market_price, 12);
    sViewsWithIds.put(R.id.market_change, 13);
  }

  public long dirtyFlags = -1L;

  public MarketItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
  }

  // Views are looked up once and handed to the base class from here.
  private MarketItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only eight of the thirteen id slots reach the base class; slots 2, 3, 4, 8 and 11 are looked
    // up but not kept. Arguments follow the base constructor's order, so slot 13 comes third.
    super(bindingComponent, root
        , (FrameLayout) bindings[5]
        , (ImageButton) bindings[6]
        , (MaterialTextView) bindings[13]
        , (MaterialCheckBox) bindings[7]
        , (MaterialTextView) bindings[9]
        , (MaterialTextView) bindings[12]
        , (MaterialTextView) bindings[10]
        , (ConstraintLayout) bindings[1]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces the initial all-bits value with 1; the next executeBindings clears it to 0,
        // after which hasPendingBindings reports false.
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
        // Returns false for every id, because this binding takes no variables.
        return false;
    }
}
