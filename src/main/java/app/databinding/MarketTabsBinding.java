/*
 * Binds the all-markets header. It has four column labels (pair, volume, price, change), each
 * paired with an included sort-icon binding, plus a search section inflated from a ViewStub. On a
 * full rebind it gives each label a click listener and each icon its ascending and descending
 * SortOrder values. When its live-data bits change, it sets every icon's sort order to null. Each
 * pass ends by running the four icon bindings, and the search binding once inflated;
 * hasPendingBindings and invalidateAll also reach into the four icons.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.market.list.SortOrder;
import callback.ClickListener;
import io.nordadex.stadroid.component.stateview.StateViewComponent;

public final class MarketTabsBinding extends NewFragmentAllMarketsBinding implements ClickListener.ClickHandler {

  /**
   * Layouts included inside view slot 1, the header layout: four copies of layout_sort_icon placed
   * in slots 6 to 9.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  /**
   * Ids for slots 10 to 18, including the search stub at 15. Slots 0 to 9 are the root, the
   * header, the four labels and the four included icons.
   */
  public static final SparseIntArray VIEWS_BY_ID;

  /**
   * onFieldChange sets bits 0x1, 0x4, 0x8 and 0x10 for slots 0, 2, 3 and 4, and 0x2 for the live
   * data at slot 1. invalidateAll sets 0x40. The all-ones start is replaced with 0x40 in the
   * constructor.
   */
  public long dirtyFlags = -1L;

  public final ClickListener pairClickCallback;

  public final ClickListener volumeClickCallback;

  public final ClickListener changeClickCallback;

  public final ClickListener priceClickCallback;

  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(19);
    INCLUDES.setIncludes(1,
        new String[]{"layout_sort_icon", "layout_sort_icon", "layout_sort_icon", "layout_sort_icon"},
        new int[]{6, 7, 8, 9},
        new int[]{R.layout.layout_sort_icon, R.layout.layout_sort_icon, R.layout.layout_sort_icon,
            R.layout.layout_sort_icon});
    VIEWS_BY_ID = new SparseIntArray();
    VIEWS_BY_ID.put(R.id.tab_layout, 10);
    VIEWS_BY_ID.put(R.id.marketTab, 11);
    VIEWS_BY_ID.put(R.id.label_markets, 12);
    VIEWS_BY_ID.put(R.id.action_search, 13);
    VIEWS_BY_ID.put(R.id.search_frame, 14);
    VIEWS_BY_ID.put(R.id.search_section, 15);
    VIEWS_BY_ID.put(R.id.barrier, 16);
    VIEWS_BY_ID.put(R.id.market_list_pager, 17);
    VIEWS_BY_ID.put(R.id.viewPagerStateView, 18);
  }

  public MarketTabsBinding(DataBindingComponent bindingComponent, View root) {
    // Nineteen slots, matching the size given to INCLUDES.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, INCLUDES, VIEWS_BY_ID));
  }

  // Each header label at bindings[n] goes with the sort icon included at bindings[n + 4].
  private MarketTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ConstraintLayout) bindings[1],
        new ViewStubProxy((ViewStub) bindings[15]),
        (MaterialTextView) bindings[5], (SortIconBinding) bindings[9],
        (MaterialTextView) bindings[2], (SortIconBinding) bindings[6],
        (MaterialTextView) bindings[4], (SortIconBinding) bindings[8],
        (MaterialTextView) bindings[3], (SortIconBinding) bindings[7]);
    ImageButton actionSearch = (ImageButton) bindings[13];
    Barrier barrier = (Barrier) bindings[16];
    MaterialTextView labelMarkets = (MaterialTextView) bindings[12];
    ViewPager2 marketListPager = (ViewPager2) bindings[17];
    TabLayout marketTab = (TabLayout) bindings[11];
    FrameLayout searchFrame = (FrameLayout) bindings[14];
    MaterialCardView tabLayout = (MaterialCardView) bindings[10];
    StateViewComponent viewPagerStateView = (StateViewComponent) bindings[18];
    // Lookup tags on the header, the root and the labels are cleared, the stub proxy is linked to
    // this binding, and each included icon is registered as a child binding.
    this.headerLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.searchSection.setContainingBinding(this);
    this.tvChangeTab.setTag(null);
    setContainedBinding(this.sortIconChange);
    this.tvPairTab.setTag(null);
    setContainedBinding(this.sortIconPair);
    this.tvPriceTab.setTag(null);
    setContainedBinding(this.sortIconPrice);
    this.tvVolumeTab.setTag(null);
    setContainedBinding(this.sortIconVolume);
    root.setTag(R.id.dataBinding, this);
    // Each listener gets this handler and its own id: pair 1, volume 2, price 3, change 4.
    this.pairClickCallback = new ClickListener(this, 1);
    this.volumeClickCallback = new ClickListener(this, 2);
    this.changeClickCallback = new ClickListener(this, 4);
    this.priceClickCallback = new ClickListener(this, 3);
    // Runs last, so every listener field is set before the first pass attaches it.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0L;
    }
    // 0x62 joins the live-data bit 0x2, bit 0x20 and the full-rebind bit 0x40. Example: after
    // invalidateAll flags is 0x40, and 0x62 & 0x40 is nonzero, so slot 1 is given null and the
    // sort orders are reset. A flags value of only 0x1 from an icon slot reaches none of the
    // branches below.
    long liveDataFlags = 0x62L & flags;
    if (liveDataFlags != 0L) {
      updateLiveDataRegistration(1, null);
    }
    // 0x40 is set by invalidateAll()
    if ((flags & 0x40L) != 0L) {
      // Each label and its icon get the matching pair, for example tvPairTab with PairDesc and
      // PairAsc. None of this changes between full rebinds.
      this.tvChangeTab.setOnClickListener(this.changeClickCallback);
      this.sortIconChange.setDescOrder(SortOrder.ChangeDesc);
      this.sortIconChange.setAscOrder(SortOrder.ChangeAsc);
      this.tvPairTab.setOnClickListener(this.pairClickCallback);
      this.sortIconPair.setDescOrder(SortOrder.PairDesc);
      this.sortIconPair.setAscOrder(SortOrder.PairAsc);
      this.tvPriceTab.setOnClickListener(this.priceClickCallback);
      this.sortIconPrice.setDescOrder(SortOrder.PriceDesc);
      this.sortIconPrice.setAscOrder(SortOrder.PriceAsc);
      this.tvVolumeTab.setOnClickListener(this.volumeClickCallback);
      this.sortIconVolume.setDescOrder(SortOrder.VolDesc);
      this.sortIconVolume.setAscOrder(SortOrder.VolAsc);
    }
    if (liveDataFlags != 0L) {
      this.sortIconChange.setSortOrder(null);
      this.sortIconPair.setSortOrder(null);
      this.sortIconPrice.setSortOrder(null);
      this.sortIconVolume.setSortOrder(null);
    }
    // Icon bindings run after the setters above, so they see the new orders within this same pass.
    executeBindingsOn(this.sortIconPair);
    executeBindingsOn(this.sortIconVolume);
    executeBindingsOn(this.sortIconPrice);
    executeBindingsOn(this.sortIconChange);
    // getBinding is null until the stub has been inflated, so the search binding is skipped until
    // then.
    ViewDataBinding searchBinding = this.searchSection.getBinding();
    if (searchBinding != null) {
      executeBindingsOn(searchBinding);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in any included icon makes this binding pending too, even when its own flags
    // are zero.
    if (this.sortIconPair.hasPendingBindings()) {
      return true;
    }
    if (this.sortIconVolume.hasPendingBindings()) {
      return true;
    }
    if (this.sortIconPrice.hasPendingBindings()) {
      return true;
    }
    if (this.sortIconChange.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 64L;
    }
    // Each icon is invalidated as well, so a full rebind here also reruns all four icon bindings.
    this.sortIconPair.invalidateAll();
    this.sortIconVolume.invalidateAll();
    this.sortIconPrice.invalidateAll();
    this.sortIconChange.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot sets its own bit for field id 0 only. executeBindings reads only 0x2 of these
    // bits, so the others just make hasPendingBindings report true until the next pass.
    boolean changed = false;
    switch (localFieldId) {
      case 0: {
        SortIconBinding sortIcon = (SortIconBinding) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x1L;
            changed = true;
          }
        }
        return changed;
      }
      case 1: {
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x2L;
            changed = true;
          }
        }
        return changed;
      }
      case 2: {
        SortIconBinding sortIcon = (SortIconBinding) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x4L;
            changed = true;
          }
        }
        return changed;
      }
      case 3: {
        SortIconBinding sortIcon = (SortIconBinding) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x8L;
            changed = true;
          }
        }
        return changed;
      }
      case 4: {
        SortIconBinding sortIcon = (SortIconBinding) object;
        if (fieldId == 0) {
          synchronized (this) {
            dirtyFlags |= 0x10L;
            changed = true;
          }
        }
        return changed;
      }
      default:
        return false;
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId) {
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false, because this binding declares no variables to set by id.
        return false;
    }
}
