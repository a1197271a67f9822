/*
 * Binds a market summary card to a MarketViewModel. Four LiveData (market status, base currency,
 * market and back-button visibility) are observed in slots 0 to 3, each change sets one dirty bit,
 * and executeBindings recomputes only the texts those bits affect. The status supplies change
 * percent, last, high, low and volume; the market supplies the price and amount steps used to
 * format them; the base currency supplies the volume label. setViewModel swaps the source and
 * forces every observable to re-register.
 */
package app.databinding;

import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.exbito.app.BR;
import com.exbito.app.R;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.MarketViewModel;
import io.nordadex.stadroid.util.UserSettings;
import io.nordadex.stadroid.wallet.data.model.Currency;
import app.ui3.BindingAdaptersKt;
import app.ui3.TradeUtilsKt;

import java.math.BigDecimal;

public final class MarketSummaryBinding extends MarketHeaderBinding {

    /**
     * Seven views are found by id at indices 8 to 14; the remaining slots of the 15 are found by
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.market_name, 8);
        sViewsWithIds.put(R.id.market_price_unit, 9);
        sViewsWithIds.put(R.id.price_change_icon, 10);
        sViewsWithIds.put(R.id.middle_guideline, 11);
        sViewsWithIds.put(R.id.market_high_label, 12);
        sViewsWithIds.put(R.id.market_low_label, 13);
        sViewsWithIds.put(R.id.labels_guideline, 14);
    }

    /**
     * Bits: 0x1 marketStatus, 0x2 baseCurrency, 0x4 market, 0x8 backButtonVisible, 0x20 the view
     * model, and 0x40, which only invalidateAll sets. Starting at -1 marks everything, so the
     * first pass binds every view.
     */
    public long dirtyFlags = -1L;

    public MarketSummaryBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    @Override
    public void setSettings(UserSettings Settings) {
    }

    private MarketSummaryBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.ImageButton) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[9]
                , (com.google.android.material.textview.MaterialTextView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[4]
                , (android.widget.ImageView) bindings[10]
        );
        // Clears the marker tags that mapBindings used to find these views by index.
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.volumeText.setTag(null);
        this.lowText.setTag(null);
        this.lastText.setTag(null);
        ((com.google.android.material.card.MaterialCardView) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateLiveDataRegistration calls in executeBindings; any other slot is
        // ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeMarketViewModelMarketStatus((LiveData) object, fieldId);
            case 1:
                return onChangeMarketViewModelBaseCurrency((LiveData) object, fieldId);
            case 2:
                return onChangeMarketViewModelMarket((LiveData) object, fieldId);
            case 3:
                return onChangeMarketViewModelBackButtonVisible((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMarketViewModelMarketStatus(LiveData MarketViewModelMarketStatus, int fieldId) {
        // Only BR._all marks the bit, and returning true asks the base class to rebind. The next
        // three handlers differ only in the bit they set.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMarketViewModelBaseCurrency(LiveData MarketViewModelBaseCurrency, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMarketViewModelMarket(LiveData MarketViewModelMarket, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMarketViewModelBackButtonVisible(androidx.lifecycle.MutableLiveData MarketViewModelBackButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(MarketViewModel ViewModel) {
        this.marketViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is in every mask used by executeBindings. A new view model therefore
            // re-registers all four LiveData and recomputes every text and the back-button
            // visibility.
            dirtyFlags |= 0x20L;
        }
        // 39 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass marks the next pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MarketViewModel marketViewModel = this.marketViewModel;
        int backButtonVisibility = 0;
        BigDecimal marketStatusGetValueMarketStatusGetHigh = null;
        BigDecimal marketStatusGetValueMarketStatusGetLow = null;
        BigDecimal marketMarketGetPriceStep = null;
        BigDecimal marketStatusGetValueMarketStatusGetLast = null;
        BigDecimal marketMarketGetAmoutStep = null;
        String lastTextResourcesGetStringVolWithSymbolBaseCurrencyGetValueCurrencyGetSymbol = null;
        BigDecimal marketStatusGetValueMarketStatusGetVolume = null;
        String tradeUtilsKtFormatChangePercentMarketStatusGetValue = null;

        // 0x6f covers every bit that the value computations below depend on.
        if ((dirtyFlags & 0x6fL) != 0) {
            // Status and market are read together because high, low and volume need the market's
            // steps. Example: if only the market changes (0x4), this block runs and re-reads the
            // status too, the 0x61 block is skipped, and only high, low and volume are rebound
            // with the new steps.
            if ((dirtyFlags & 0x65L) != 0) {
                LiveData marketViewModelMarketStatus = null;
                LiveData marketViewModelMarket = null;
                if (marketViewModel != null) {
                    marketViewModelMarketStatus = marketViewModel.marketStatus;
                    marketViewModelMarket = marketViewModel.market;
                }
                updateLiveDataRegistration(0, marketViewModelMarketStatus);
                updateLiveDataRegistration(2, marketViewModelMarket);
                MarketStatus marketStatusGetValue = null;
                if (marketViewModelMarketStatus != null) {
                    marketStatusGetValue = (MarketStatus) marketViewModelMarketStatus.getValue();
                }
                Market marketMarketGetValue = null;
                if (marketViewModelMarket != null) {
                    marketMarketGetValue = (Market) marketViewModelMarket.getValue();
                }
                // Last price and change percent depend only on the status, so they are skipped
                // when just the market changed.
                if ((dirtyFlags & 0x61L) != 0) {
                    if (marketStatusGetValue != null) {
                        marketStatusGetValueMarketStatusGetLast = marketStatusGetValue.getLast();
                    }
                    // formatChangePercent receives the status even when it is null.
                    tradeUtilsKtFormatChangePercentMarketStatusGetValue = TradeUtilsKt.formatChangePercent(marketStatusGetValue);
                }
                // With no status, high, low and volume stay null and are passed as null to the
                // formatter below.
                if (marketStatusGetValue != null) {
                    marketStatusGetValueMarketStatusGetLow = marketStatusGetValue.getLow();
                    marketStatusGetValueMarketStatusGetHigh = marketStatusGetValue.getHigh();
                    marketStatusGetValueMarketStatusGetVolume = marketStatusGetValue.getVolume();
                }
                if (marketMarketGetValue != null) {
                    marketMarketGetPriceStep = marketMarketGetValue.getPriceStep();
                    marketMarketGetAmoutStep = marketMarketGetValue.getAmountStep();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData marketViewModelBaseCurrency = null;
                if (marketViewModel != null) {
                    marketViewModelBaseCurrency = marketViewModel.baseCurrency;
                }
                updateLiveDataRegistration(1, marketViewModelBaseCurrency);
                Currency baseCurrencyGetValue = null;
                if (marketViewModelBaseCurrency != null) {
                    baseCurrencyGetValue = (Currency) marketViewModelBaseCurrency.getValue();
                }
                String baseCurrencyGetValueCurrencyGetSymbol = baseCurrencyGetValue != null ? baseCurrencyGetValue.getSymbol() : null;
                // The volume label is the vol_with_symbol string filled with the base currency's
                // symbol, or null when there is none.
                lastTextResourcesGetStringVolWithSymbolBaseCurrencyGetValueCurrencyGetSymbol = String.format(this.lastText.getResources().getString(R.string.vol_with_symbol), baseCurrencyGetValueCurrencyGetSymbol);
            }
            // Example: backButtonVisible holding null unboxes to false, so the visibility becomes
            // View.GONE; only true leaves the initial 0, View.VISIBLE.
            long backButtonFlags = dirtyFlags & 0x68L;
            if (backButtonFlags != 0) {
                LiveData marketViewModelBackButtonVisible = null;
                if (marketViewModel != null) {
                    marketViewModelBackButtonVisible = marketViewModel.backButtonVisible;
                }
                updateLiveDataRegistration(3, marketViewModelBackButtonVisible);
                boolean backButtonVisibleGetValue = safeUnbox(marketViewModelBackButtonVisible != null ? (Boolean) marketViewModelBackButtonVisible.getValue() : null);
                if (backButtonFlags != 0) {
                    if (backButtonVisibleGetValue) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                if (!backButtonVisibleGetValue) {
                    backButtonVisibility = android.view.View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Runs on a visibility change or a new view model, using the value computed above.
            this.backButton.setVisibility(backButtonVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // titleText shows the formatted change percent, and volumeText shows the last price
            // with no currency passed.
            TextViewBindingAdapter.setText(this.titleText, tradeUtilsKtFormatChangePercentMarketStatusGetValue);
            BindingAdaptersKt.setAmountWithCurrency(this.volumeText, marketStatusGetValueMarketStatusGetLast, null, null, null);
        }
        if ((dirtyFlags & 0x65L) != 0) {
            // subtitleText, priceText and lowText show high, low and volume. The first two are
            // formatted with the price step and the volume with the amount step.
            BindingAdaptersKt.setFormattedAmount(this.subtitleText, marketStatusGetValueMarketStatusGetHigh, marketMarketGetPriceStep);
            BindingAdaptersKt.setFormattedAmount(this.priceText, marketStatusGetValueMarketStatusGetLow, marketMarketGetPriceStep);
            BindingAdaptersKt.setFormattedAmount(this.lowText, marketStatusGetValueMarketStatusGetVolume, marketMarketGetAmoutStep);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // lastText shows the volume label built from the base currency's symbol.
            TextViewBindingAdapter.setText(this.lastText, lastTextResourcesGetStringVolWithSymbolBaseCurrencyGetValueCurrencyGetSymbol);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 39 is accepted; other ids return false.
        if (39 == variableId) { setViewModel((MarketViewModel) variable); return true; }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still set after the last pass.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // -1 sets every bit, including 0x40, which no other method sets.
            dirtyFlags = -1L;
        }
        requestRebind();
    }
}
