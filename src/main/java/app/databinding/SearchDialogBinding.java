/*
 * Binds a search dialog whose root ConstraintLayout includes a search input layout, with a title
 * and a RecyclerView located by id. The filter LiveData passed to setFilter is observed as local
 * field 0 and handed whole to the included binding's setSearchText, so the included layout works
 * from the same LiveData. The dirty bits are 0x1 for a new or changed filter, 0x2 for a change
 * reported by the included binding and 0x4 for invalidateAll. executeBindings acts on 0x1 or 0x4
 * and then runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.exbito.app.R;

public final class SearchDialogBinding extends FilterBottomSheetBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray VIEW_INDEXES;

  static {
    // Four slots: the included layout_search_input sits in slot 1 inside the root at slot 0, and
    // the title and the list take slots 2 and 3.
    INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    INCLUDES.setIncludes(0,
        new String[] {"layout_search_input"},
        new int[] {1},
        new int[] {R.layout.layout_search_input});
    VIEW_INDEXES = new SparseIntArray();
    VIEW_INDEXES.put(R.id.dialog_title, 2);
    VIEW_INDEXES.put(R.id.filter_list, 3);
  }

  public long mDirtyFlags = -1L;

  public SearchDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_INDEXES));
  }

  // The views are mapped once and handed on to the real constructor.
  private SearchDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (SearchInputBindingBase) bindings[1]);
    // remaining views with ids
    TextView dialogTitle = (TextView) bindings[2];
    RecyclerView filterList = (RecyclerView) bindings[3];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Links the included binding to this one as its parent.
    setContainedBinding(this.filterContent);
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    androidx.lifecycle.MutableLiveData<java.lang.String> filter = this.filter;
    java.lang.String filterGetValue = null;

    // Mask 0x5 is the filter bit plus the invalidateAll bit, so a change reported only by the
    // included binding (0x2) skips this step.
    if ((dirtyFlags & 0x5L) != 0) {
      if (filter != null) {
        // read filter.getValue()
        filterGetValue = filter.getValue();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      this.filterContent.setSearchText(filter);
    }
    // Runs on every pass, so the included binding applies its pending changes right after this
    // one.
    executeBindingsOn(filterContent);
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (filterContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x4L;
    }
    filterContent.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeFilter((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeFilterContent((SearchInputBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFilter(androidx.lifecycle.MutableLiveData<java.lang.String> Filter, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFilterContent(SearchInputBindingBase FilterContent, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    filterContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setFilter(@Nullable androidx.lifecycle.MutableLiveData<java.lang.String> Filter) {
    // Registering before storing moves the observer from any earlier LiveData to this one, so
    // later value changes reach onFieldChange as local field 0 and set bit 0x1.
    updateLiveDataRegistration(0, Filter);
    this.filter = Filter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
