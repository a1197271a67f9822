/*
 * Binds a market view model to five text views: the market string, that string with the base
 * symbol, a price label with the quote symbol, and a readable depth interval. setViewModel,
 * invalidateAll and the four change handlers only set bits in mDirtyFlags under synchronized(this)
 * and request a rebind. executeBindings later copies and clears those bits and recomputes only the
 * texts whose inputs changed. Observed sources are re-registered by slot index during binding (0
 * base, 1 quote, 2 market, 3 interval), and onFieldChange maps those same indices back to dirty
 * bits.
 */
package app.databinding;

import android.view.View;

import com.exbito.app.R;
import androidx.databinding.ViewDataBindingKtx;

public final class MarketDepthBinding extends MarketStatsBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to array slots 6 to 15 so mapBindings can place views that carry no
        // binding tag; slots 0 to 5 are the tagged views that the constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.market_depth_chart, 6);
        sViewsWithIds.put(R.id.aggregation_type, 7);
        sViewsWithIds.put(R.id.aggregation_type_icon, 8);
        sViewsWithIds.put(R.id.depth_interval, 9);
        sViewsWithIds.put(R.id.depth_interval_icon, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.list_asks, 12);
        sViewsWithIds.put(R.id.listView, 13);
        sViewsWithIds.put(R.id.guideline3, 14);
        sViewsWithIds.put(R.id.list_bids, 15);
    }
    // views
    public final com.google.android.material.textview.MaterialTextView priceText2;
    public final com.google.android.material.textview.MaterialTextView changeText2;

    public MarketDepthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 is the total slot count, one more than the highest index, 15, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private MarketDepthBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 5 are passed to the parent class; slots 1 and 2 become this class's own text
        // views below, and slot 0 is the root layout.
        super(bindingComponent, root
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.priceText2 = (com.google.android.material.textview.MaterialTextView) bindings[1];
        this.priceText2.setTag(null);
        this.changeText2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.changeText2.setTag(null);
        this.priceText.setTag(null);
        this.changeText.setTag(null);
        this.volumeText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit. It is part of every mask tested in
                // executeBindings, so a full invalidation refreshes all five texts.
                mDirtyFlags = 0x20L;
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
            // 0x10 marks a new view model and is also in every mask. Each observed source is read
            // from the model, so all of them must be read and registered again when the model is
            // replaced.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index used by the registration calls in executeBindings. A true
        // result tells the library that the binding is now dirty and needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBase((androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.Currency>) object, fieldId);
            case 1 :
                return onChangeViewModelQuote((androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.Currency>) object, fieldId);
            case 2 :
                return onChangeViewModelMarket((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDepthInterval((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the four handlers sets one bit (base 0x1, quote 0x2, market 0x4, interval 0x8) only
     * when fieldId is 0, and returns whether it did; other field ids are ignored.
     */
    private boolean onChangeViewModelBase(androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.Currency> ViewModelBase, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuote(androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.Currency> ViewModelQuote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMarket(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMarket, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepthInterval(kotlinx.coroutines.flow.StateFlow ViewModelDepthInterval, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
            // Bits are snapshotted and cleared atomically, so a change signalled during the rest
            // of this method schedules a new pass instead of being wiped.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDepthIntervalJavaLangObjectNullViewModelDepthIntervalGetAppContextGetStringRDistanceViewModelDepthIntervalGet = null;
        java.lang.String androidxLifecycleLiveDataGetValueViewModelBaseJavaLangObjectNullJavaLangObjectNullAndroidXBiometricHStringIAndroidxLifecycleLiveDataGetValueViewModelQoteJavaLangObjectNull = null;
        io.nordadex.stadroid.wallet.data.model.Currency androidxLifecycleLiveDataGetValueViewModelBase = null;
        java.lang.String androidxLifecycleLiveDataGetValueViewModelBaseJavaLangObjectNullJavaLangObjectNullAndroidXBiometricHStringIAndroidxLifecycleLiveDataGetValueViewModelQote = null;
        io.nordadex.stadroid.market.presentation.MarketViewModel viewModel = mViewModel;
        io.nordadex.stadroid.wallet.data.model.Currency androidxLifecycleLiveDataGetValueViewModelQote = null;
        java.lang.String androidxLifecycleLiveDataGetValueViewModelQoteGetSymbol = null;
        java.lang.String androidxLifecycleLiveDataGetValueViewModelBaseGetSymbol = null;
        androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.Currency> viewModelQuote = null;
        androidx.lifecycle.LiveData<io.nordadex.stadroid.wallet.data.model.Currency> viewModelBase = null;
        kotlinx.coroutines.flow.MutableStateFlow viewModelDepthInterval = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMarket = null;
        java.lang.String viewModelMarketGetValue = null;

        // 0x3f covers all six bits. When no bit is set, nothing is read and no view is written.
        if ((dirtyFlags & 0x3fL) != 0) {


                // 0x35 combines invalidate-all, new model, market and base. For example, when only
                // the base LiveData emits, the dirty value is 0x1: this block runs, while the 0x32
                // and 0x38 blocks are skipped.
                if ((dirtyFlags & 0x35L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.base
                        viewModelBase = viewModel.baseCurrency;
                        // read viewModel.market
                        viewModelMarket = viewModel.depthFilter;
                    }
                    // Registering happens even when a source is null. In ViewDataBinding, a null
                    // registration releases whatever was observed in that slot, so an old model's
                    // LiveData stops triggering rebinds.
                    updateLiveDataRegistration(0, viewModelBase);
                    updateLiveDataRegistration(2, viewModelMarket);


                    if (viewModelBase != null) {
                        // read viewModel.base.getValue()
                        androidxLifecycleLiveDataGetValueViewModelBase = viewModelBase.getValue();
                    }
                    if (viewModelMarket != null) {
                        // read viewModel.market.getValue()
                        viewModelMarketGetValue = viewModelMarket.getValue();
                    }
                    if (androidxLifecycleLiveDataGetValueViewModelBase != null) {
                        // read viewModel.base.getValue().getSymbol()
                        androidxLifecycleLiveDataGetValueViewModelBaseGetSymbol = androidxLifecycleLiveDataGetValueViewModelBase.getSymbol();
                    }
                    // market + " (" + base symbol + ")"
                    androidxLifecycleLiveDataGetValueViewModelBaseJavaLangObjectNullJavaLangObjectNullAndroidXBiometricHStringIAndroidxLifecycleLiveDataGetValueViewModelQoteJavaLangObjectNull = text.StringUtils.concat(text.StringUtils.concat(text.StringUtils.concat(viewModelMarketGetValue, " ("), androidxLifecycleLiveDataGetValueViewModelBaseGetSymbol), ")");
                }
                // 0x32 combines invalidate-all, new model and quote, so this block runs only when
                // the quote symbol may have changed.
                if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.quote
                        viewModelQuote = viewModel.quoteCurrency;
                    }
                    updateLiveDataRegistration(1, viewModelQuote);


                    if (viewModelQuote != null) {
                        // read viewModel.quote.getValue()
                        androidxLifecycleLiveDataGetValueViewModelQote = viewModelQuote.getValue();
                    }
                    if (androidxLifecycleLiveDataGetValueViewModelQote != null) {


                        // read viewModel.quote.getValue().getSymbol()
                        androidxLifecycleLiveDataGetValueViewModelQoteGetSymbol = androidxLifecycleLiveDataGetValueViewModelQote.getSymbol();
                    }
                    // price label + " (" + quote symbol + ")"
                    androidxLifecycleLiveDataGetValueViewModelBaseJavaLangObjectNullJavaLangObjectNullAndroidXBiometricHStringIAndroidxLifecycleLiveDataGetValueViewModelQote = text.StringUtils.concat(this.priceText.getResources().getString(R.string.price) + " (" + androidxLifecycleLiveDataGetValueViewModelQoteGetSymbol, ")");
                }
                // 0x38 combines invalidate-all, new model and interval. The StateFlow is observed
                // through the Kotlin helper in slot 3 rather than through
                // updateLiveDataRegistration.
                if ((dirtyFlags & 0x38L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.depthInterval
                        viewModelDepthInterval = viewModel.depthInterval;
                    }
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelDepthInterval);


                    // A null model sends null to toReadableDistance along with the root context
                    // and the distance string resource; what the function returns in that case is
                    // decided there.
                    viewModelDepthIntervalJavaLangObjectNullViewModelDepthIntervalGetAppContextGetStringRDistanceViewModelDepthIntervalGet = app.market.depth.ReadableDistanceKt.toReadableDistance(viewModelDepthInterval != null ? (java.lang.String) viewModelDepthInterval.getValue() : null, getRoot().getContext(), this.changeText2.getResources().getString(R.string.distance));
                }
        }
        // Views are written only after every value is computed, each under its own mask.
        // priceText2 uses 0x34, narrower than 0x35, so a base-only change (0x1) leaves it alone
        // while changeText and volumeText are updated.
        if ((dirtyFlags & 0x34L) != 0) {

            app.ui3.BindingAdapters.setText(this.priceText2, viewModelMarketGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            app.ui3.BindingAdapters.setText(this.changeText2, viewModelDepthIntervalJavaLangObjectNullViewModelDepthIntervalGetAppContextGetStringRDistanceViewModelDepthIntervalGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            app.ui3.BindingAdapters.setText(this.priceText, androidxLifecycleLiveDataGetValueViewModelBaseJavaLangObjectNullJavaLangObjectNullAndroidXBiometricHStringIAndroidxLifecycleLiveDataGetValueViewModelQote);
        }
        // changeText and volumeText both receive the same combined market and base-symbol string.
        if ((dirtyFlags & 0x35L) != 0) {

            app.ui3.BindingAdapters.setText(this.changeText, androidxLifecycleLiveDataGetValueViewModelBaseJavaLangObjectNullJavaLangObjectNullAndroidXBiometricHStringIAndroidxLifecycleLiveDataGetValueViewModelQoteJavaLangObjectNull);
            app.ui3.BindingAdapters.setText(this.volumeText, androidxLifecycleLiveDataGetValueViewModelBaseJavaLangObjectNullJavaLangObjectNullAndroidXBiometricHStringIAndroidxLifecycleLiveDataGetValueViewModelQoteJavaLangObjectNull);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 39 is accepted; any other id returns false.
        if (39 == variableId) { setViewModel((io.nordadex.stadroid.market.presentation.MarketViewModel) variable); return true; }
        return false;
    }
}
