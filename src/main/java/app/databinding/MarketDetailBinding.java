/*
 * Binds a landscape market detail layout to a MarketViewModel and UserSettings. The constructor
 * hands nine tagged views to the base class and calls invalidateAll. Setters and onFieldChange
 * each OR one bit into dirtyFlags: 0x1 market status, 0x2 price list, 0x4 base currency, 0x8 quote
 * currency, 0x10 user settings, 0x20 view model, 0x40 full refresh. executeBindings snapshots and
 * clears those bits, reads only the LiveData and settings the set bits need, and rewrites each
 * label only when one of its inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.exbito.app.R;
import com.exbito.app.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import app.ui3.BindingAdapters;
import app.ui3.BindingAdaptersKt;
import app.ui3.TradeUtilsKt;
import text.StringUtils;

import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.MarketViewModel;
import io.nordadex.stadroid.util.UserSettings;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.util.List;

public final class MarketDetailBinding extends FragmentLandscapeChartBinding {

    public long dirtyFlags = -1L;

    public MarketDetailBinding(DataBindingComponent bindingComponent, View view) {
        // The array has 25 slots: slot 0 is the root layout, slots 1 to 8 are views found by their
        // binding tags, and slots 9 to 24 come from sViewIDMap.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, null, sViewIDMap));
    }

    private MarketDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (MaterialTextView) bindings[3],
                (MaterialTextView) bindings[6],
                (MaterialTextView) bindings[7],
                (MaterialTextView) bindings[1],
                (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[8],
                (MaterialTextView) bindings[5],
                (ImageView) bindings[10]);
        TabLayout bottomToolbar = (TabLayout) bindings[24];
        ImageButton closeButton = (ImageButton) bindings[13];
        LinearLayout contentMain = (LinearLayout) bindings[17];
        LinearLayout contentSub = (LinearLayout) bindings[22];
        View divider = (View) bindings[20];
        Guideline guideline = (Guideline) bindings[19];
        MaterialTextView hideMain = (MaterialTextView) bindings[18];
        MaterialTextView hideSub = (MaterialTextView) bindings[23];
        MaterialTextView labelMainLabel = (MaterialTextView) bindings[15];
        MaterialTextView labelSubLabel = (MaterialTextView) bindings[21];
        HorizontalScrollView mainScrollView = (HorizontalScrollView) bindings[16];
        MaterialTextView marketHighText = (MaterialTextView) bindings[11];
        MaterialTextView marketLowText = (MaterialTextView) bindings[12];
        ConstraintLayout rightToolbar = (ConstraintLayout) bindings[14];
        ConstraintLayout topToolbar = (ConstraintLayout) bindings[9];
        // mapBindings has already found these labels by their binding tags, so the tags are
        // cleared now that the references are held.
        labelPrimary.setTag(null);
        labelSecondary.setTag(null);
        labelTertiary.setTag(null);
        labelQuaternary.setTag(null);
        labelQuinary.setTag(null);
        labelSenary.setTag(null);
        labelSeptenary.setTag(null);
        labelOctonary.setTag(null);
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets the full-refresh bit so the first pass fills every label.
        invalidateAll();
    }

    public static final SparseIntArray sViewIDMap = new SparseIntArray();

    static {
        sViewIDMap.put(R.id.top_toolbar, 9);
        sViewIDMap.put(R.id.price_change_icon, 10);
        sViewIDMap.put(R.id.market_high_label, 11);
        sViewIDMap.put(R.id.market_low_label, 12);
        sViewIDMap.put(R.id.close, 13);
        sViewIDMap.put(R.id.right_toolbar, 14);
        sViewIDMap.put(R.id.label_main, 15);
        sViewIDMap.put(R.id.main_scroll_view, 16);
        sViewIDMap.put(R.id.content_main, 17);
        sViewIDMap.put(R.id.hide_main, 18);
        sViewIDMap.put(R.id.guideline, 19);
        sViewIDMap.put(R.id.divider, 20);
        sViewIDMap.put(R.id.label_sub, 21);
        sViewIDMap.put(R.id.content_sub, 22);
        sViewIDMap.put(R.id.hide_sub, 23);
        sViewIDMap.put(R.id.bottom_toolbar, 24);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Because the flags are taken and cleared under the lock, a change that lands during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        UserSettings userSettings = this.userSettings;
        MarketViewModel viewModel = this.viewModel;
        // Each bit of the mask stands for one observed LiveData or variable that changed.
        long mainFlags = 0x7bL & flags;
        String cryptocurrencyMainSymbol;
        // The main symbol is read under mainFlags because it feeds mainCurrency and labelSenary,
        // which are computed under the same mask.
        if (mainFlags != 0L && userSettings != null) {
            cryptocurrencyMainSymbol = userSettings.getCryptocurrencyMainSymbol();
        } else {
            cryptocurrencyMainSymbol = null;
        }
        BigDecimal high;
        BigDecimal volume_24h;
        String baseQuote;
        String changePercent;
        BigDecimal low;
        String volumeLabel;
        BigDecimal quoteVolume;
        Currency quoteCurrency;
        BigDecimal last;
        Currency baseCurrency;
        Currency mainCurrency;
        // 0x7f covers every input bit; every write mask below lies inside it, so if no bit is set
        // no view is touched.
        if ((0x7fL & flags) != 0L) {
            LiveData marketStatusLiveData;
            LiveData quoteCurrencyLiveData;
            if (viewModel != null) {
                marketStatusLiveData = viewModel.marketStatus;
                quoteCurrencyLiveData = viewModel.quoteCurrency;
            } else {
                marketStatusLiveData = null;
                quoteCurrencyLiveData = null;
            }
            // The ids passed here are the local field ids that onFieldChange receives later: 0 is
            // market status (bit 0x1), 1 price list (0x2), 2 base currency (0x4) and 3 quote
            // currency (0x8). They must stay in step with its switch cases.
            updateLiveDataRegistration(0, marketStatusLiveData);
            updateLiveDataRegistration(3, quoteCurrencyLiveData);
            MarketStatus value;
            if (marketStatusLiveData != null) {
                value = (MarketStatus) marketStatusLiveData.getValue();
            } else {
                value = null;
            }
            if (quoteCurrencyLiveData != null) {
                quoteCurrency = (Currency) quoteCurrencyLiveData.getValue();
            } else {
                quoteCurrency = null;
            }
            // 0x61 is market status, view model and full refresh: the change percent depends only
            // on the market status, so a currency or settings change leaves it alone.
            changePercent = (0x61L & flags) != 0L ? TradeUtilsKt.formatChangePercent(value) : null;
            // High and low are also formatted with the quote currency, so 0x69 adds the quote bit
            // 0x8.
            if ((0x69L & flags) != 0L && value != null) {
                low = value.getLow();
                high = value.getHigh();
            } else {
                low = null;
                high = null;
            }
            // 0x65 adds the base currency bit because labelSeptenary shows the volume together
            // with the base currency.
            volume_24h = (flags & 0x65L) != 0L && value != null ? value.getVolume() : null;
            if (mainFlags != 0L && value != null) {
                last = value.getLast();
            } else {
                last = null;
            }
            // 0x6c combines both currency bits with view model and full refresh. The quote symbol
            // feeds the pair text, and under 0x68 the volume label; neither depends on market
            // status.
            long symbolFlags = 0x6cL & flags;
            String quoteSymbol;
            if (symbolFlags != 0L) {
                if (quoteCurrency != null) {
                    quoteSymbol = quoteCurrency.getSymbol();
                } else {
                    quoteSymbol = null;
                }
                if ((flags & 0x68L) != 0L) {
                    // The format string comes from labelOctonary's resources and takes the quote
                    // symbol as its argument.
                    volumeLabel = String.format(this.labelOctonary.getResources().getString(R.string.vol_with_symbol), quoteSymbol);
                } else {
                    volumeLabel = null;
                }
            } else {
                volumeLabel = null;
                quoteSymbol = null;
            }
            // mainCurrency is looked up by the symbol taken from userSettings. For example,
            // setUserSettings sets only 0x10, which lies in 0x7b but in no other write mask, so
            // only labelSenary is rewritten.
            if (mainFlags != 0L) {
                LiveData priceListLiveData;
                if (viewModel != null) {
                    mainCurrency = viewModel.getCurrency(cryptocurrencyMainSymbol);
                    priceListLiveData = viewModel.priceList;
                } else {
                    priceListLiveData = null;
                    mainCurrency = null;
                }
                updateLiveDataRegistration(1, priceListLiveData);
                // convertBalance receives the last price, the quote currency, the main currency
                // and the current price list. Without a view model, mainCurrency and the list are
                // both null here.
                quoteVolume = TradeUtilsKt.convertBalance(last, quoteCurrency, mainCurrency,
                        priceListLiveData != null ? (List) priceListLiveData.getValue() : null);
            } else {
                quoteVolume = null;
                mainCurrency = null;
            }
            // 0x6d is the union of 0x65 and 0x6c, the two writes that use the base currency. For
            // example, a market status change alone (0x1) passes 0x6d, so the base currency is
            // read for labelSeptenary, while the pair text under 0x6c is skipped.
            if ((flags & 0x6dL) != 0L) {
                LiveData baseCurrencyLiveData;
                if (viewModel != null) {
                    baseCurrencyLiveData = viewModel.baseCurrency;
                } else {
                    baseCurrencyLiveData = null;
                }
                updateLiveDataRegistration(2, baseCurrencyLiveData);
                if (baseCurrencyLiveData != null) {
                    baseCurrency = (Currency) baseCurrencyLiveData.getValue();
                } else {
                    baseCurrency = null;
                }
                if (symbolFlags != 0L) {
                    // The pair text is the base symbol, a slash and the quote symbol; either
                    // symbol is null when its currency value is null.
                    baseQuote = StringUtils.concat(
                            StringUtils.concat(baseCurrency != null ? baseCurrency.getSymbol() : null, "/"),
                            quoteSymbol);
                } else {
                    baseQuote = null;
                }
            } else {
                baseQuote = null;
                baseCurrency = null;
            }
        } else {
            high = null;
            low = null;
            quoteVolume = null;
            volume_24h = null;
            baseQuote = null;
            changePercent = null;
            baseCurrency = null;
            mainCurrency = null;
            volumeLabel = null;
            quoteCurrency = null;
            last = null;
        }
        // Each write uses the mask of the values it reads, so a view is touched only when one of
        // its inputs changed. 0x61 lies inside 0x7b, so last is already computed for labelQuinary.
        if ((flags & 0x61L) != 0L) {
            BindingAdapters.setText(this.labelPrimary, changePercent);
            BindingAdaptersKt.setAmountWithCurrency(this.labelQuinary, last, null, null, null);
        }
        // Both labels share the quote currency read above, so they are rewritten together.
        if ((flags & 0x69L) != 0L) {
            BindingAdaptersKt.setAmountWithCurrency(this.labelSecondary, high, quoteCurrency, null, null);
            BindingAdaptersKt.setAmountWithCurrency(this.labelTertiary, low, quoteCurrency, null, null);
        }
        if ((flags & 0x6cL) != 0L) {
            BindingAdapters.setText(this.labelQuaternary, baseQuote);
        }
        // labelSenary also receives the main symbol as its last argument, next to mainCurrency.
        if (mainFlags != 0L) {
            BindingAdaptersKt.setAmountWithCurrency(this.labelSenary, quoteVolume, mainCurrency, null, cryptocurrencyMainSymbol);
        }
        if ((flags & 0x65L) != 0L) {
            BindingAdaptersKt.setAmountWithCurrency(this.labelSeptenary, volume_24h, baseCurrency, null, null);
        }
        if ((flags & 0x68L) != 0L) {
            BindingAdapters.setText(this.labelOctonary, volumeLabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including the -1 start value before invalidateAll
            // runs.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every write mask, so a full refresh reads every input and rewrites every
            // label.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int v) {
        boolean result;
        LiveData data;
        // The case index is the local field id given to updateLiveDataRegistration, and case n
        // sets bit 1 << n. Only field id 0 marks the binding dirty; returning true lets the
        // library schedule a rebind, while any other id returns false and changes nothing.
        switch (i) {
            case 0:
                data = (LiveData) obj;
                if (v == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                break;
            case 1:
                result = v == 0;
                data = (LiveData) obj;
                if (result) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
            case 2:
                data = (LiveData) obj;
                if (v == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
            case 3:
                result = v == 0;
                data = (LiveData) obj;
                if (result) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void setUserSettings(UserSettings userSettings) {
        this.userSettings = userSettings;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // 27 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(27);
        requestRebind();
    }

    @Override
    public final void setViewModel(MarketViewModel marketViewModel) {
        viewModel = marketViewModel;
        synchronized (this) {
            // 0x20 is in every mask, so a new view model re-registers all four LiveData and
            // rewrites every label.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 27 and 39 route to the two setters; any other id returns false, which tells the
        // caller this binding does not hold that variable.
        if (27 == variableId) { setUserSettings((UserSettings) variable); return true; }
        if (39 == variableId) { setViewModel((MarketViewModel) variable); return true; }
        return false;
    }
}
