/*
 * Binds the market list screen to AllMarketViewModel. A search field stays in sync with
 * searchQuery in both directions, and four sort headers flip sortType between ascending and
 * descending when clicked. Each header view carries a ClickListener with an id that
 * _internalCallbackOnClick switches on. Each of the four included sort-icon bindings gets its
 * column's fixed descending and ascending orders plus the current sortType. Dirty bits under
 * synchronized(this) drive executeBindings: 0x2 for sortType, 0x4 for searchQuery, 0x40 for a new
 * view model and 0x80 for a full refresh. The included bindings are invalidated, executed and
 * given the lifecycle owner together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.market.list.SortOrder;
import io.nordadex.stadroid.component.stateview.StateViewComponent;
import io.nordadex.stadroid.dashboard.presentation.AllMarketViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import callback.ClickListener;
import app.ui3.BindingAdapters;

public final class MarketsFragmentBinding extends AllMarketBinding implements ClickListener.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 24 view slots; the four layout_sort_icon includes sit inside slot 1 and take slots 7 to
        // 10, each inflated from the same layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, new String[]{"layout_sort_icon", "layout_sort_icon", "layout_sort_icon", "layout_sort_icon"},
                new int[]{7, 8, 9, 10},
                new int[]{com.exbito.app.R.layout.layout_sort_icon, com.exbito.app.R.layout.layout_sort_icon,
                        com.exbito.app.R.layout.layout_sort_icon, com.exbito.app.R.layout.layout_sort_icon});
        // Id-mapped views take slots 11 to 23; slots 0 to 6 come from the root and the other bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.exbito.app.R.id.tab_layout, 11);
        sViewsWithIds.put(com.exbito.app.R.id.market_tabs, 12);
        sViewsWithIds.put(com.exbito.app.R.id.all_markets, 13);
        sViewsWithIds.put(com.exbito.app.R.id.gainer_markets, 14);
        sViewsWithIds.put(com.exbito.app.R.id.loser_markets, 15);
        sViewsWithIds.put(com.exbito.app.R.id.label_markets, 16);
        sViewsWithIds.put(com.exbito.app.R.id.action_search, 17);
        sViewsWithIds.put(com.exbito.app.R.id.search_frame, 18);
        sViewsWithIds.put(com.exbito.app.R.id.dismiss_search, 19);
        sViewsWithIds.put(com.exbito.app.R.id.input_search, 20);
        sViewsWithIds.put(com.exbito.app.R.id.barrier, 21);
        sViewsWithIds.put(com.exbito.app.R.id.group_sorting, 22);
        sViewsWithIds.put(com.exbito.app.R.id.viewPagerStateView, 23);
    }
    /**
     * Each listener carries an id that _internalCallbackOnClick switches on: 1 for pair, 2 for
     * volume, 3 for price and 4 for change.
     */
    public final ClickListener changeSortListener;
    public final ClickListener volSortListener;
    public final ClickListener pairSortListener;
    public final ClickListener priceSortListener;

    /**
     * Runs on each text change of inputSearch2 once a full refresh attaches it, and writes the
     * text into viewModel.searchQuery; without a view model or a query, the edit is dropped.
     */
    public InverseBindingListener inputSearchListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String inputSearch2Value = BindingAdapters.getTextString(MarketsFragmentBinding.this.inputSearch2);
            androidx.lifecycle.MutableLiveData<String> viewModelSearchQuery = null;
            AllMarketViewModel viewModel = MarketsFragmentBinding.this.viewModel;
            if (viewModel != null) {
                viewModelSearchQuery = viewModel.searchQuery;

                if (viewModelSearchQuery != null) {
                    viewModelSearchQuery.setValue(inputSearch2Value);
                }
            }
        }
    };
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 128.
     */
    public long dirtyFlags = -1;
    public final TextInputEditText inputSearch2;

    public MarketsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 24-slot array using both the include table and the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private MarketsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, ((ImageButton) views[17]),
                ((MaterialButton) views[19]),
                ((TextInputLayout) views[20]),
                ((TabLayout) views[12]),
                ((LinearLayout) views[18]),
                ((MaterialTextView) views[6]),
                ((SortIconBinding) views[10]),
                ((ConstraintLayout) views[1]),
                ((MaterialTextView) views[3]),
                ((SortIconBinding) views[7]),
                ((MaterialTextView) views[5]),
                ((SortIconBinding) views[9]),
                ((MaterialTextView) views[4]),
                ((SortIconBinding) views[8]),
                ((StateViewComponent) views[23]));
        ((ConstraintLayout) views[0]).setTag(null);
        this.inputSearch2 = ((TextInputEditText) views[2]);
        this.inputSearch2.setTag(null);
        this.textTitle.setTag(null);
        // setContainedBinding links each included sort-icon binding to this one; the null check
        // skips an include the tree did not contain.
        if (this.includeFirst != null) {
            setContainedBinding(this.includeFirst);
        }
        this.layoutTitle.setTag(null);
        this.textFirst.setTag(null);
        if (this.includeSecond != null) {
            setContainedBinding(this.includeSecond);
        }
        this.textSecond.setTag(null);
        if (this.includeThird != null) {
            setContainedBinding(this.includeThird);
        }
        this.textThird.setTag(null);
        if (this.includeFourth != null) {
            setContainedBinding(this.includeFourth);
        }
        // Lets DataBindingUtil find this binding from the root view.
        root.setTag(com.exbito.app.R.id.dataBinding, this);
        // listeners
        changeSortListener = new ClickListener(this, 4);
        volSortListener = new ClickListener(this, 2);
        pairSortListener = new ClickListener(this, 1);
        priceSortListener = new ClickListener(this, 3);
        // Full refresh: this sets bit 128 and invalidates each include, so the first pass binds
        // everything.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int type) {
        // Toggles the clicked column's order. If sortType already holds that column's ascending
        // order it becomes descending; otherwise, including a null value or another column's
        // order, it becomes ascending. Example: with PriceDesc active, clicking the pair header
        // (id 1) sets PairAsc, and clicking it again sets PairDesc. Nothing happens without a view
        // model or sortType.
        LiveData<SortOrder> viewModelSortTypeGetValue = null;
        AllMarketViewModel viewModel;
        SortOrder sortTypeV;
        switch (type) {
            // Id 4, wired to textTitle, toggles the change column.
            case 4: {
                viewModel = MarketsFragmentBinding.this.viewModel;
                // read viewModel.sortType.getValue()
                if (viewModel != null) {
                    viewModelSortTypeGetValue = viewModel.sortType;
                    // read viewModel.sortType
                    if (viewModelSortTypeGetValue != null) {
                        sortTypeV = viewModelSortTypeGetValue.getValue();
                        if (sortTypeV == SortOrder.ChangeAsc) {
                            viewModel.setSortType(SortOrder.ChangeDesc);
                        } else {
                            viewModel.setSortType(SortOrder.ChangeAsc);
                        }

                    }
                }
                break;
            }
            // Id 2, wired to textThird, toggles volume.
            case 2: {
                viewModel = MarketsFragmentBinding.this.viewModel;
                // read viewModel.sortType.getValue()
                if (viewModel != null) {
                    viewModelSortTypeGetValue = viewModel.sortType;
                    // read viewModel.sortType
                    if (viewModelSortTypeGetValue != null) {
                        sortTypeV = viewModelSortTypeGetValue.getValue();
                        if (sortTypeV == SortOrder.VolAsc) {
                            viewModel.setSortType(SortOrder.VolDesc);
                        } else {
                            viewModel.setSortType(SortOrder.VolAsc);
                        }

                    }
                }
                break;
            }
            // Id 1, wired to textFirst, toggles pair.
            case 1: {
                viewModel = MarketsFragmentBinding.this.viewModel;
                // read viewModel.sortType.getValue()
                if (viewModel != null) {
                    viewModelSortTypeGetValue = viewModel.sortType;
                    // read viewModel.sortType
                    if (viewModelSortTypeGetValue != null) {
                        sortTypeV = viewModelSortTypeGetValue.getValue();
                        if (sortTypeV == SortOrder.PairAsc) {
                            viewModel.setSortType(SortOrder.PairDesc);
                        } else {
                            viewModel.setSortType(SortOrder.PairAsc);
                        }

                    }
                }
                break;
            }
            // Id 3, wired to textSecond, toggles price.
            case 3: {
                viewModel = MarketsFragmentBinding.this.viewModel;
                // read viewModel.sortType.getValue()
                if (viewModel != null) {
                    viewModelSortTypeGetValue = viewModel.sortType;
                    // read viewModel.sortType
                    if (viewModelSortTypeGetValue != null) {
                        sortTypeV = viewModelSortTypeGetValue.getValue();
                        if (sortTypeV == SortOrder.PriceAsc) {
                            viewModel.setSortType(SortOrder.PriceDesc);
                        } else {
                            viewModel.setSortType(SortOrder.PriceAsc);
                        }

                    }
                }
                break;
            }
        }
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during binding
        // wait for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LiveData<String> viewModelSearchQueryGetValue = null;
        LiveData<SortOrder> viewModelSortType = null;
        SortOrder viewModelSortTypeGetValue = null;
        AllMarketViewModel viewModel = this.viewModel;
        String viewModelSearchQueryGetValueJavaLangString = null;

        // 198 is 0x80|0x40|0x4|0x2, and 194 and 196 narrow it to sortType and searchQuery.
        // Example: a new sortType value sets 0x2; 2 & 194 is nonzero and 2 & 196 is zero, so only
        // the icons' second item is refreshed.
        if ((dirtyFlags & 198) != 0) {


            if ((dirtyFlags & 194) != 0) {

                // read viewModel.sortType
                viewModelSortType = (viewModel != null) ? viewModel.sortType : null;
                // Observes sortType as local field 1, matching onFieldChange case 1; LiveData is
                // only observed once a lifecycle owner has been set.
                updateLiveDataRegistration(1, viewModelSortType);


                if (viewModelSortType != null) {
                    // read viewModel.sortType.getValue()
                    viewModelSortTypeGetValue = viewModelSortType.getValue();
                }


            }
            if ((dirtyFlags & 196) != 0) {

                // read viewModel.searchQuery
                viewModelSearchQueryGetValue = (viewModel != null) ? viewModel.searchQuery : null;
                // Local field 2, matching onFieldChange case 2.
                updateLiveDataRegistration(2, viewModelSearchQueryGetValue);


                if (viewModelSearchQueryGetValue != null) {
                    // read viewModel.searchQuery.getValue()
                    viewModelSearchQueryGetValueJavaLangString = viewModelSearchQueryGetValue.getValue();
                }


            }
        }
        if ((dirtyFlags & 196) != 0) {
            // Runs on a search-query change, a new view model or a full refresh; with no view
            // model, null is written.
            BindingAdapters.setText(this.inputSearch2, viewModelSearchQueryGetValueJavaLangString);
        }
        // Fixed wiring, done only on a full refresh: the search watcher, the four header click
        // listeners, and each icon's descending (first) and ascending (third) orders for its
        // column.
        if ((dirtyFlags & 128) != 0) {
            BindingAdapters.setTextWatcher(this.inputSearch2, inputSearchListener);
            this.textTitle.setOnClickListener(this.changeSortListener);
            this.includeFirst.setFirstItem(SortOrder.ChangeDesc);
            this.includeFirst.setThirdItem(SortOrder.ChangeAsc);
            this.textFirst.setOnClickListener(this.pairSortListener);
            this.includeSecond.setFirstItem(SortOrder.PairDesc);
            this.includeSecond.setThirdItem(SortOrder.PairAsc);
            this.textSecond.setOnClickListener(this.priceSortListener);
            this.includeThird.setFirstItem(SortOrder.PriceDesc);
            this.includeThird.setThirdItem(SortOrder.PriceAsc);
            this.textThird.setOnClickListener(this.volSortListener);
            this.includeFourth.setFirstItem(SortOrder.VolDesc);
            this.includeFourth.setThirdItem(SortOrder.VolAsc);
        }
        // All four icons receive the same current sortType as their second item, whichever column
        // that order belongs to.
        if ((dirtyFlags & 194) != 0) {
            this.includeFirst.setSecondItem(viewModelSortTypeGetValue);
            this.includeSecond.setSecondItem(viewModelSortTypeGetValue);
            this.includeThird.setSecondItem(viewModelSortTypeGetValue);
            this.includeFourth.setSecondItem(viewModelSortTypeGetValue);
        }
        // Runs the included bindings' own pending work in this same pass, after their items have
        // been set above.
        executeBindingsOn(this.includeSecond);
        executeBindingsOn(this.includeFourth);
        executeBindingsOn(this.includeThird);
        executeBindingsOn(this.includeFirst);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 128;
        }
        // Invalidating the includes as well lets hasPendingBindings and the next pass cover them.
        this.includeSecond.invalidateAll();
        this.includeFourth.invalidateAll();
        this.includeThird.invalidateAll();
        this.includeFirst.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding or any include has unbound changes.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeSecond.hasPendingBindings()) {
            return true;
        }
        if (this.includeFourth.hasPendingBindings()) {
            return true;
        }
        if (this.includeThird.hasPendingBindings()) {
            return true;
        }
        if (this.includeFirst.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 2 are the LiveData registered in executeBindings. Slots 0, 3, 4 and 5 belong
        // to the third, second, fourth and first included bindings and set bits 0x1, 0x8, 0x10 and
        // 0x20.
        switch (localFieldId) {
            case 0: {
                return onChangeThirdSort((SortIconBinding) object, fieldId);
            }
            case 1: {
                return onChangeSortType((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 2: {
                return onChangeSearchQuery((androidx.lifecycle.MutableLiveData) object, fieldId);
            }
            case 3: {
                return onChangeSecondSort((SortIconBinding) object, fieldId);
            }
            case 4: {
                return onChangeFourthSort((SortIconBinding) object, fieldId);
            }
            case 5: {
                return onChangeFirstSort((SortIconBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeThirdSort(SortIconBinding ThirdSort, int fieldId) {
        // Only field id 0 marks the binding dirty; returning true asks the base class for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSortType(androidx.lifecycle.MutableLiveData SortType, int fieldId) {
        // Bit 0x2 feeds masks 194 and 198, so the sort icons are refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSearchQuery(androidx.lifecycle.MutableLiveData SearchQuery, int fieldId) {
        // Bit 0x4 feeds masks 196 and 198, so the search text is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondSort(SortIconBinding SecondSort, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFourthSort(SortIconBinding FourthSort, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFirstSort(SortIconBinding FirstSort, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner to each include, so their LiveData bindings observe under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeSecond.setLifecycleOwner(lifecycleOwner);
        this.includeFourth.setLifecycleOwner(lifecycleOwner);
        this.includeThird.setLifecycleOwner(lifecycleOwner);
        this.includeFirst.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(AllMarketViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x40 is in both masks, so a new model re-registers sortType and searchQuery and
            // refreshes the icons and the search text.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 38 is accepted, and it goes through setViewModel; any other id returns
        // false.
        if (38 == variableId) { setViewModel((AllMarketViewModel) variable); return true; }
        return false;
    }
}
