/*
 * Binds a market view model to a drawer layout. The formatted change percent of the market status
 * goes to title, and a boolean flag sets the visibility of searchButton and container.
 * setViewModel, invalidateAll and the two change handlers only set bits in mDirtyFlags under
 * synchronized(this) and request a rebind. executeBindings copies and clears those bits,
 * re-registers the two LiveData sources (slot 0 status, slot 1 search flag) and writes only the
 * views whose bits are set.
 */
package app.databinding;

import android.view.View;

import com.exbito.app.R;

public final class MarketDrawerBindingImpl extends MarketDrawerBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 14 are placed by view id. The tagged views take slots 0 to 3, which is why
        // mapBindings is given 15 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.coordinator, 4);
        sViewsWithIds.put(R.id.market_summary_section, 5);
        sViewsWithIds.put(R.id.market_more_options, 6);
        sViewsWithIds.put(R.id.market_name, 7);
        sViewsWithIds.put(R.id.expand_chart, 8);
        sViewsWithIds.put(R.id.divider4, 9);
        sViewsWithIds.put(R.id.candle_chart_container, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.navigation_view, 12);
        sViewsWithIds.put(R.id.title, 13);
        sViewsWithIds.put(R.id.navigation_container, 14);
    }

    public MarketDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private MarketDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 8, 1, 2, 7 and 3 go to parent fields. Only the four tagged views among them
        // have their tags cleared below, once mapping is done.
        super(bindingComponent, root
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            );
        this.drawerLayout.setTag(null);
        this.searchButton.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit. It is part of both the 0xd and 0xe masks, so a
                // full invalidation refreshes the title and both visibilities.
                mDirtyFlags = 0x8L;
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
    public final void setViewModel(io.nordadex.stadroid.market.presentation.MarketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 marks a new model and is also in both masks, because both LiveData sources are
            // read from the model and must be registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the market status and slot 1 the search flag, matching the indices passed to
        // updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMarketStatus((androidx.lifecycle.LiveData<io.nordadex.stadroid.market.data.model.MarketStatus>) object, fieldId);
            case 1 :
                return onChangeViewModelShowSearchView((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit (status 0x1, search flag 0x2) only when fieldId is 0; any other
     * field id leaves the binding clean.
     */
    private boolean onChangeViewModelMarketStatus(androidx.lifecycle.LiveData<io.nordadex.stadroid.market.data.model.MarketStatus> ViewModelMarketStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSearchView(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelShowSearchView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock keeps a change that arrives mid-bind from being lost,
            // since it sets new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String androidxLifecycleLiveDataGetValueViewModelMarketStatusJavaLangObjectNullRuTradeUtilsKtFormatChangePercentAndroidxLifecycleLiveDataGetValueViewModelMarketStatus = null;
        int viewModelShowSearchViewJavaLangObjectNullViewModelShowSearchViewGetBooleanTrueAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        androidx.lifecycle.LiveData<io.nordadex.stadroid.market.data.model.MarketStatus> viewModelMarketStatus = null;
        io.nordadex.stadroid.market.data.model.MarketStatus androidxLifecycleLiveDataGetValueViewModelMarketStatus = null;
        boolean viewModelShowSearchViewGetValue = false;
        io.nordadex.stadroid.market.presentation.MarketViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelShowSearchView = null;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd combines invalidate-all, new model and status. For example, when only the
                // status emits, the dirty value is 0x1: the title is refreshed and the 0xe
                // visibility block is skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.marketStatus
                        viewModelMarketStatus = viewModel.marketStatus;
                    }
                    // A null registration releases the previous observer in slot 0, so a replaced
                    // model's status no longer triggers rebinds.
                    updateLiveDataRegistration(0, viewModelMarketStatus);


                    if (viewModelMarketStatus != null) {
                        // read viewModel.marketStatus.getValue()
                        androidxLifecycleLiveDataGetValueViewModelMarketStatus = viewModelMarketStatus.getValue();
                    }
                    // read app.ui3.TradeUtilsKt.formatChangePercent(viewModel.marketStatus.getValue())
                    androidxLifecycleLiveDataGetValueViewModelMarketStatusJavaLangObjectNullRuTradeUtilsKtFormatChangePercentAndroidxLifecycleLiveDataGetValueViewModelMarketStatus = (app.ui3.TradeUtilsKt.formatChangePercent(androidxLifecycleLiveDataGetValueViewModelMarketStatus));
                }
                if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.showSearchView
                        viewModelShowSearchView = viewModel.showSearchView;
                    }
                    updateLiveDataRegistration(1, viewModelShowSearchView);


                    // read viewModel.showSearchView.getValue(), false when absent
                    viewModelShowSearchViewGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowSearchView != null ? viewModelShowSearchView.getValue() : null);
                            if((dirtyFlags & 0xeL) != 0) {
                                if(viewModelShowSearchViewGetValue) {
                                        dirtyFlags |= 0x20L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                }
                            }


                    // True maps to VISIBLE and false to GONE. GONE also removes the views from
                    // layout, unlike INVISIBLE.
                    viewModelShowSearchViewJavaLangObjectNullViewModelShowSearchViewGetBooleanTrueAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewModelShowSearchViewGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // searchButton and container always share one visibility value.
            this.searchButton.setVisibility(viewModelShowSearchViewJavaLangObjectNullViewModelShowSearchViewGetBooleanTrueAndroidViewViewGONEAndroidViewViewVISIBLE);
            this.container.setVisibility(viewModelShowSearchViewJavaLangObjectNullViewModelShowSearchViewGetBooleanTrueAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.ui3.BindingAdapters.setText(this.title, androidxLifecycleLiveDataGetValueViewModelMarketStatusJavaLangObjectNullRuTradeUtilsKtFormatChangePercentAndroidxLifecycleLiveDataGetValueViewModelMarketStatus);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 39 is handled; other ids return false.
        if (39 == variableId) { setViewModel((io.nordadex.stadroid.market.presentation.MarketViewModel) variable); return true; }
        return false;
    }
}
