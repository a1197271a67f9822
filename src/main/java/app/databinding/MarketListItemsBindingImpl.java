/*
 * Binds the market list header: a search field two-way bound to the view model's searchQuery, and
 * four sortable column labels, each with an included sort icon binding. A click on a label toggles
 * the view model's sortType between that column's ascending and descending order, and every change
 * to sortType is pushed into all four icon bindings as their second item. State lives in
 * mDirtyFlags: 0x1, 0x8, 0x10 and 0x20 for the included bindings, 0x2 for sortType, 0x4 for
 * searchQuery, 0x40 for a new view model and 0x80 for invalidateAll. executeBindings reads and
 * clears these bits under the lock, then applies only the parts they affect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.marketlist.MarketListViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import app.ui3.BindingAdapters;
import callback.ClickListener;
import app.market.list.SortOrder;

public final class MarketListItemsBindingImpl extends MarketListItemsBinding implements ClickListener.ClickHandler {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  public static final SparseIntArray VIEW_INDEXES;

  static {
    // There are twenty slots: the root is slot 0, the search input slot 1, the ConstraintLayout
    // slot 2 with four layout_sort_icon includes in slots 7 to 10, the four labels slots 3 to 6,
    // and the remaining ids slots 11 to 19.
    INCLUDES = new ViewDataBinding.IncludedLayouts(20);
    INCLUDES.setIncludes(2,
        new String[] {"layout_sort_icon", "layout_sort_icon", "layout_sort_icon", "layout_sort_icon"},
        new int[] {7, 8, 9, 10},
        new int[] {R.layout.layout_sort_icon,
            R.layout.layout_sort_icon, R.layout.layout_sort_icon, R.layout.layout_sort_icon});
    VIEW_INDEXES = new SparseIntArray();
    VIEW_INDEXES.put(R.id.tab_layout, 11);
    VIEW_INDEXES.put(R.id.market_category_tab, 12);
    VIEW_INDEXES.put(R.id.label_markets, 13);
    VIEW_INDEXES.put(R.id.action_search, 14);
    VIEW_INDEXES.put(R.id.search_frame, 15);
    VIEW_INDEXES.put(R.id.dismiss_search, 16);
    VIEW_INDEXES.put(R.id.input_search, 17);
    VIEW_INDEXES.put(R.id.barrier, 18);
    VIEW_INDEXES.put(R.id.market_list_pager, 19);
  }

  // listeners
  @NonNull
  public final ClickListener mCallback4;
  @NonNull
  public final ClickListener mCallback2;
  @NonNull
  public final ClickListener mCallback3;
  @NonNull
  public final ClickListener mCallback1;

  @NonNull
  public final TextInputEditText input;
  /**
   * Inverse binding for the search field: it copies the field's current text into
   * viewModel.searchQuery, and does nothing while the view model or that LiveData is null.
   */
  @NonNull
  public InverseBindingListener searchWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.searchQuery.value
      String callbackArg0 = BindingAdapters.getText(input);
      MarketListViewModel viewModel = MarketListItemsBindingImpl.this.viewModel;
      if (viewModel != null) {
        MutableLiveData<String> viewModelSearchQuery = viewModel.searchQuery;
        if (viewModelSearchQuery != null) {
          viewModelSearchQuery.setValue(callbackArg0);
        }
      }
    }
  };
  /**
   * Starts with all bits set, and invalidateAll in the constructor then narrows it to 0x80, so the
   * first pass does the full setup.
   */
  public long mDirtyFlags = -1L;

  public MarketListItemsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_INDEXES));
  }

  // The views are mapped once and handed on to the real constructor.
  private MarketListItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent,
        root,
        (ConstraintLayout) bindings[2],
        (MaterialTextView) bindings[6],
        (SortIconBinding) bindings[10],
        (MaterialTextView) bindings[3],
        (SortIconBinding) bindings[7],
        (MaterialTextView) bindings[5],
        (SortIconBinding) bindings[9],
        (MaterialTextView) bindings[4],
        (SortIconBinding) bindings[8]
        );
    // remaining views with ids
    ImageButton actionSearch = (ImageButton) bindings[14];
    Barrier barrier = (Barrier) bindings[18];
    MaterialButton dismissSearch = (MaterialButton) bindings[16];
    TextInputLayout inputSearch = (TextInputLayout) bindings[17];
    MaterialTextView labelMarkets = (MaterialTextView) bindings[13];
    TabLayout marketCategoryTab = (TabLayout) bindings[12];
    ViewPager2 marketListPager = (ViewPager2) bindings[19];
    LinearLayout searchFrame = (LinearLayout) bindings[15];
    MaterialCardView tabLayout = (MaterialCardView) bindings[11];
    this.marketListRoot.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Kept as a field because searchWatcher reads it and executeBindings writes to it.
    this.input = (TextInputEditText) bindings[1];
    this.input.setTag(null);
    this.labelOne.setTag(null);
    // Each included sort icon binding is tied to this one as its parent.
    setContainedBinding(this.sectionOne);
    this.labelTwo.setTag(null);
    setContainedBinding(this.sectionTwo);
    this.labelThree.setTag(null);
    setContainedBinding(this.sectionThree);
    this.labelFour.setTag(null);
    setContainedBinding(this.sectionFour);
    root.setTag(R.id.dataBinding, this);
    // Each ClickListener carries its id back to _internalCallbackOnClick: 1 sorts by pair, 2 by
    // volume, 3 by price and 4 by change.
    this.mCallback4 = new ClickListener(this, 4);
    this.mCallback2 = new ClickListener(this, 2);
    this.mCallback3 = new ClickListener(this, 3);
    this.mCallback1 = new ClickListener(this, 1);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    MarketListViewModel viewModel = this.viewModel;
    String viewModelSearchQueryGetValue = null;
    SortOrder viewModelSortTypeGetValue = null;
    LiveData<String> viewModelSearchQuery = null;

    // 0xc6 covers sortType, searchQuery, a new view model or a full invalidation, and only these
    // cause the view model's LiveData to be read at all.
    if ((dirtyFlags & 0xc6L) != 0) {
      if ((dirtyFlags & 0xc2L) != 0) {
        LiveData viewModelSortType = null;
        if (viewModel != null) {
          // read viewModel.sortType
          viewModelSortType = viewModel.sortType;
        }
        // Registers sortType as local field 1, or drops the old registration when it is null, so
        // later values reach onChangeSortType and set bit 0x2.
        updateLiveDataRegistration(1, viewModelSortType);

        if (viewModelSortType != null) {
          // read viewModel.sortType.getValue()
          viewModelSortTypeGetValue = (SortOrder) viewModelSortType.getValue();
        }
      }
      if ((dirtyFlags & 0xc4L) != 0) {

        if (viewModel != null) {
          // read viewModel.searchQuery
          viewModelSearchQuery = viewModel.searchQuery;
        }
        // Does the same for searchQuery as local field 2, which feeds onChangeSearchQuery and bit
        // 0x4.
        updateLiveDataRegistration(2, viewModelSearchQuery);


        if (viewModelSearchQuery != null) {
          // read viewModel.searchQuery.getValue()
          viewModelSearchQueryGetValue = viewModelSearchQuery.getValue();
        }
      }
    }
    // Example: typing sends text through searchWatcher into searchQuery, its observer sets only
    // 0x4, and the next pass re-reads searchQuery and writes it back here while skipping sortType
    // and the one-time setup.
    if ((dirtyFlags & 0xc4L) != 0) {
      BindingAdapters.setText(this.input, viewModelSearchQueryGetValue);
    }
    // 0x80 is set only by invalidateAll, so listeners and the fixed items are applied once per
    // full rebind: each section gets its column's descending order as first item and its ascending
    // order as third.
    if ((dirtyFlags & 0x80L) != 0) {
      BindingAdapters.setTextWatcher(this.input, searchWatcher);
      this.labelOne.setOnClickListener(mCallback4);
      this.sectionOne.setFirstItem(SortOrder.ChangeDesc);
      this.sectionOne.setThirdItem(SortOrder.ChangeAsc);
      this.labelTwo.setOnClickListener(mCallback1);
      this.sectionTwo.setThirdItem(SortOrder.PairAsc);
      this.sectionTwo.setFirstItem(SortOrder.PairDesc);
      this.labelThree.setOnClickListener(mCallback3);
      this.sectionThree.setFirstItem(SortOrder.PriceDesc);
      this.sectionThree.setThirdItem(SortOrder.PriceAsc);
      this.labelFour.setOnClickListener(mCallback2);
      this.sectionFour.setThirdItem(SortOrder.VolAsc);
      this.sectionFour.setFirstItem(SortOrder.VolDesc);
    }
    // Every section receives the same current sortType, and a null view model or null value passes
    // null.
    if ((dirtyFlags & 0xc2L) != 0) {
      this.sectionOne.setSecondItem(viewModelSortTypeGetValue);
      this.sectionTwo.setSecondItem(viewModelSortTypeGetValue);
      this.sectionThree.setSecondItem(viewModelSortTypeGetValue);
      this.sectionFour.setSecondItem(viewModelSortTypeGetValue);
    }
    // The included bindings run after this binding's setters, so the new items apply in the same
    // pass.
    executeBindingsOn(sectionTwo);
    executeBindingsOn(sectionFour);
    executeBindingsOn(sectionThree);
    executeBindingsOn(sectionOne);
  }

  // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int flag) {
    // Example for case 1: if sortType holds PairAsc, the click sets PairDesc; from PairDesc, from
    // another column's order or from null, it sets PairAsc, so the first click on a new column
    // always sorts ascending. Cases 2 to 4 repeat this for volume, price and change.
    switch(flag) {
      case 1: {
        // viewModel.sort(if (viewModel.sortType.value == PairAsc) PairDesc else PairAsc)
        MarketListViewModel viewModel = this.viewModel;
        // Nothing happens while the view model or its sortType is null.
        if (viewModel != null) {
          LiveData viewModelSortType = viewModel.sortType;
          if (viewModelSortType != null) {
            SortOrder viewModelSortTypeGetValue = (SortOrder) viewModelSortType.getValue();
            if (viewModelSortTypeGetValue == SortOrder.PairAsc) {
              viewModel.setSortType(SortOrder.PairDesc);
            }
            else {
              viewModel.setSortType(SortOrder.PairAsc);
            }
          }
        }
        break;
      }
      case 2: {
        // viewModel.sort(if (viewModel.sortType.value == VolAsc) VolDesc else VolAsc)
        MarketListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          LiveData viewModelSortType = viewModel.sortType;
          if (viewModelSortType != null) {
            SortOrder viewModelSortTypeGetValue = (SortOrder) viewModelSortType.getValue();
            if (viewModelSortTypeGetValue == SortOrder.VolAsc) {
              viewModel.setSortType(SortOrder.VolDesc);
            }
            else {
              viewModel.setSortType(SortOrder.VolAsc);
            }
          }
        }
        break;
      }
      case 3: {
        // viewModel.sort(if (viewModel.sortType.value == PriceAsc) PriceDesc else PriceAsc)
        MarketListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          LiveData viewModelSortType = viewModel.sortType;
          if (viewModelSortType != null) {
            SortOrder viewModelSortTypeGetValue = (SortOrder) viewModelSortType.getValue();
            if (viewModelSortTypeGetValue == SortOrder.PriceAsc) {
              viewModel.setSortType(SortOrder.PriceDesc);
            }
            else {
              viewModel.setSortType(SortOrder.PriceAsc);
            }
          }
        }
        break;
      }
      case 4: {
        // viewModel.sort(if (viewModel.sortType.value == ChangeAsc) ChangeDesc else ChangeAsc)
        MarketListViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          LiveData viewModelSortType = viewModel.sortType;
          if (viewModelSortType != null) {
            SortOrder viewModelSortTypeGetValue = (SortOrder) viewModelSortType.getValue();
            if (viewModelSortTypeGetValue == SortOrder.ChangeAsc) {
              viewModel.setSortType(SortOrder.ChangeDesc);
            }
            else {
              viewModel.setSortType(SortOrder.ChangeAsc);
            }
          }
        }
        break;
      }
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in any included binding also counts, and it is checked after this binding's own
    // bits.
    if (sectionTwo.hasPendingBindings()) {
      return true;
    }
    if (sectionFour.hasPendingBindings()) {
      return true;
    }
    if (sectionThree.hasPendingBindings()) {
      return true;
    }
    if (sectionOne.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs, which drops the other bits; 0x80 alone still matches every mask
        // that executeBindings tests.
        mDirtyFlags = 0x80L;
    }
    // The included bindings are invalidated too, so their full state is rebuilt in the same
    // rebind.
    sectionTwo.invalidateAll();
    sectionFour.invalidateAll();
    sectionThree.invalidateAll();
    sectionOne.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each handler reacts only to fieldId 0, the whole object, and returns true so a rebind is
    // scheduled. The section bits 0x1, 0x8, 0x10 and 0x20 match no mask in executeBindings, whose
    // unconditional executeBindingsOn calls handle the sections.
    switch (localFieldId) {
      case 0 :
        return onChangeSectionTwo((SortIconBinding) object, fieldId);
      case 1 :
        return onChangeSortType((MutableLiveData<SortOrder>) object, fieldId);
      case 2 :
        return onChangeSearchQuery((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeSectionFour((SortIconBinding) object, fieldId);
      case 4 :
        return onChangeSectionThree((SortIconBinding) object, fieldId);
      case 5 :
        return onChangeSectionOne((SortIconBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSectionTwo(SortIconBinding SectionTwo, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSortType(MutableLiveData<SortOrder> SortType, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSearchQuery(MutableLiveData<String> SearchQuery, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSectionFour(SortIconBinding SectionFour, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSectionThree(SortIconBinding SectionThree, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSectionOne(SortIconBinding SectionOne, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // LiveData bindings need a lifecycle owner to observe, so the owner is passed down to every
    // included binding as well.
    super.setLifecycleOwner(lifecycleOwner);
    sectionTwo.setLifecycleOwner(lifecycleOwner);
    sectionFour.setLifecycleOwner(lifecycleOwner);
    sectionThree.setLifecycleOwner(lifecycleOwner);
    sectionOne.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void setViewModel(@Nullable MarketListViewModel ViewModel) {
    // Only bit 0x40 is marked here: the LiveData registrations move to the new view model on the
    // next executeBindings, and 38 is the property id announced to observers.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled here, so the view model is set through setViewModel.
        return false;
    }
}
