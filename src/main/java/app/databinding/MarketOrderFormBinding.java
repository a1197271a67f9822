/*
 * Binds a trading order form layout to a MarketViewModel, turning its LiveData and StateFlow
 * values into button labels, balance amounts, price and amount hints, and the visibility of the
 * parts used for market or other order types. The constructor maps the 68 view slots, wires four
 * included input layouts as child bindings and schedules a full first bind. Each observed source
 * is registered under a local field id whose change sets one bit in mDirtyFlags. executeBindings
 * then snapshots those bits, recomputes only the dependent values and pushes them to views and
 * child bindings. setViewModel and invalidateAll set the two high bits that every group tests, so
 * either forces a complete recompute.
 */
package app.databinding;

import app.ui3.BindingAdapters;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.warkiz.widget.IndicatorSeekBar;

import trade.OrderType;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.MarketViewModel;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import kotlin.jvm.internal.Intrinsics;

public final class MarketOrderFormBinding extends FragmentTradeHorizontalBinding {

    /**
     * Declares that view slot 6 and view slot 18 each host two included layouts (a price input and
     * a value input) whose bindings land in slots 31–34 of the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots 35–67 so mapBindings can find views that have ids but no
     * binding expressions; the constructor reads them only as locals.
     */
    public static final SparseIntArray sViewsWithIds;
    // One bit per observed field (0..21), 0x400000 for the view model, 0x800000 for a full rebind
    public long mDirtyFlags = -1L;
    /**
     * Receives the readable depth interval text; it has no id in the layout, so it is reached only
     * through slot 1.
     */
    public final MaterialTextView mboundView1;
    /**
     * Receives the localized title of the current order type, recomputed whenever the orderType
     * source (bit 13) is dirty.
     */
    public final MaterialTextView mboundView5;

    static {
        // The size 68 must equal the slot count passed to mapBindings in the public constructor,
        // because slots 0–67 are addressed directly.
        sIncludes = new ViewDataBinding.IncludedLayouts(68);
        // For each include, the names, target slots and layout ids are parallel arrays, so entry i
        // of each refers to the same include; reordering one without the others would bind the
        // wrong layout to a slot.
        sIncludes.setIncludes(6, new String[] {"market_price_input", "market_value_input"}, new int[] {31, 32}, new int[] {R.layout.market_price_input, R.layout.market_value_input});
        sIncludes.setIncludes(18, new String[] {"market_price_input", "market_value_input"}, new int[] {33, 34}, new int[] {R.layout.market_price_input, R.layout.market_value_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 35);
        sViewsWithIds.put(R.id.header_section, 36);
        sViewsWithIds.put(R.id.guideline2, 37);
        sViewsWithIds.put(R.id.depth_interval, 38);
        sViewsWithIds.put(R.id.depth_interval_icon, 39);
        sViewsWithIds.put(R.id.layout_best_price, 40);
        sViewsWithIds.put(R.id.best_price, 41);
        sViewsWithIds.put(R.id.price_change_icon, 42);
        sViewsWithIds.put(R.id.best_price_equivalent, 43);
        sViewsWithIds.put(R.id.barrier, 44);
        sViewsWithIds.put(R.id.order_type, 45);
        sViewsWithIds.put(R.id.asks_depth_placeholder, 46);
        sViewsWithIds.put(R.id.label_sell_best_price_suggestion, 47);
        sViewsWithIds.put(R.id.select_sell_best_price, 48);
        sViewsWithIds.put(R.id.sell_best_price_suggestion, 49);
        sViewsWithIds.put(R.id.order_select_sell_amount_percent_seeker, 50);
        sViewsWithIds.put(R.id.text_sell_0, 51);
        sViewsWithIds.put(R.id.text_sell_25, 52);
        sViewsWithIds.put(R.id.text_sell_50, 53);
        sViewsWithIds.put(R.id.text_sell_75, 54);
        sViewsWithIds.put(R.id.text_sell_100, 55);
        sViewsWithIds.put(R.id.label_base_available, 56);
        sViewsWithIds.put(R.id.bids_depth_placeholder, 57);
        sViewsWithIds.put(R.id.label_buy_best_price_suggestion, 58);
        sViewsWithIds.put(R.id.select_buy_best_price, 59);
        sViewsWithIds.put(R.id.buy_best_price_suggestion, 60);
        sViewsWithIds.put(R.id.order_select_buy_amount_percent_seeker, 61);
        sViewsWithIds.put(R.id.text_buy_0, 62);
        sViewsWithIds.put(R.id.text_buy_25, 63);
        sViewsWithIds.put(R.id.text_buy_50, 64);
        sViewsWithIds.put(R.id.text_buy_75, 65);
        sViewsWithIds.put(R.id.text_buy_100, 66);
        sViewsWithIds.put(R.id.label_quote_available, 67);
    }


    /**
     * Builds the slot array from the inflated root and hands it to the private constructor, which
     * does the casting and wiring.
     */
    public MarketOrderFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }

    /**
     * Takes each view from its fixed slot, passes slots 2–34 plus a few others to the parent type
     * in the order it expects, then registers the four included layouts as contained bindings so
     * their lifecycle owner, invalidation and execution follow this binding.
     */
    private MarketOrderFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (MaterialButton) bindings[4],
                (MaterialButton) bindings[2],
                (LinearLayout) bindings[23],
                (LinearLayout) bindings[11],
                (MaterialTextView) bindings[12],
                (MaterialTextView) bindings[28],
                (MaterialTextView) bindings[26],
                (MaterialTextView) bindings[20],
                (MaterialTextView) bindings[8],
                (ConstraintLayout) bindings[18],
                (CryptoAmountBinding) bindings[34],
                (AmountInputBindingBase) bindings[33],
                (CryptoAmountBinding) bindings[32],
                (AmountInputBindingBase) bindings[31],
                (MaterialTextView) bindings[27],
                (MaterialTextView) bindings[25],
                (TextView) bindings[22],
                (TextView) bindings[19],
                (MaterialTextView) bindings[15],
                (MaterialTextView) bindings[13],
                (TextView) bindings[10],
                (TextView) bindings[7],
                (ConstraintLayout) bindings[21],
                (ConstraintLayout) bindings[9],
                (MaterialButton) bindings[30],
                (MaterialTextView) bindings[3],
                (MaterialButton) bindings[29],
                (MaterialButton) bindings[17],
                (MaterialTextView) bindings[24],
                (MaterialTextView) bindings[16],
                (MaterialTextView) bindings[14],
                (ConstraintLayout) bindings[6]);
        // Slots 35–67 are cast into locals only; they are not stored, so nothing in this binding
        // updates them.
        final FrameLayout asksDepthPlaceholder = (FrameLayout) bindings[46];
        final Barrier barrier = (Barrier) bindings[44];
        final MaterialTextView bestPrice = (MaterialTextView) bindings[41];
        final MaterialTextView bestPriceEquivalent = (MaterialTextView) bindings[43];
        final FrameLayout bidsDepthPlaceholder = (FrameLayout) bindings[57];
        final TextView buyBestPriceSuggestion = (TextView) bindings[60];
        final LinearLayout depthInterval = (LinearLayout) bindings[38];
        final ImageView depthIntervalIcon = (ImageView) bindings[39];
        final Guideline guideline = (Guideline) bindings[35];
        final Guideline guideline1 = (Guideline) bindings[37];
        final ConstraintLayout headerSection = (ConstraintLayout) bindings[36];
        final MaterialTextView labelBaseAvailable = (MaterialTextView) bindings[56];
        final TextView labelBuyBestPrice = (TextView) bindings[58];
        final MaterialTextView labelQuoteAvailable = (MaterialTextView) bindings[67];
        final TextView labelSellBestPrice = (TextView) bindings[47];
        final ConstraintLayout layout_best_price = (ConstraintLayout) bindings[40];
        final IndicatorSeekBar buySeeker = (IndicatorSeekBar) bindings[61];
        final IndicatorSeekBar sellSeeker = (IndicatorSeekBar) bindings[50];
        final LinearLayout orderType = (LinearLayout) bindings[45];
        final ImageView priceChangeIcon = (ImageView) bindings[42];
        final TextView selectBuyBestPrice = (TextView) bindings[59];
        final TextView selectSellBestPrice = (TextView) bindings[48];
        final TextView sellBestPriceSuggestion = (TextView) bindings[49];
        final AppCompatTextView textBuy0 = (AppCompatTextView) bindings[62];
        final AppCompatTextView textBuy100 = (AppCompatTextView) bindings[66];
        final AppCompatTextView textBuy25 = (AppCompatTextView) bindings[63];
        final AppCompatTextView textBuy50 = (AppCompatTextView) bindings[64];
        final AppCompatTextView textBuy75 = (AppCompatTextView) bindings[65];
        final AppCompatTextView textSell0 = (AppCompatTextView) bindings[51];
        final AppCompatTextView textSell100 = (AppCompatTextView) bindings[55];
        final AppCompatTextView textSell25 = (AppCompatTextView) bindings[52];
        final AppCompatTextView textSell50 = (AppCompatTextView) bindings[53];
        final AppCompatTextView textSell75 = (AppCompatTextView) bindings[54];
        // Clearing each tag removes the layout marker that mapBindings used to locate the view, so
        // the tag is free for other use after binding.
        this.buyButton.setTag(null);
        this.sellButton.setTag(null);
        this.priceContainer.setTag(null);
        this.changeContainer.setTag(null);
        this.priceLabel.setTag(null);
        this.changeLabel.setTag(null);
        this.volumeLabel.setTag(null);
        this.highLabel.setTag(null);
        this.lowLabel.setTag(null);
        this.contentLayout.setTag(null);
        // Registering the included bindings in slots 31–34 as children is what lets
        // hasPendingBindings, invalidateAll and setLifecycleOwner reach them.
        setContainedBinding(this.bidRow);
        setContainedBinding(this.bidAmount);
        setContainedBinding(this.askRow);
        setContainedBinding(this.askAmount);
        this.openLabel.setTag(null);
        this.closeLabel.setTag(null);
        this.openText.setTag(null);
        this.closeText.setTag(null);
        this.lastLabel.setTag(null);
        this.bestLabel.setTag(null);
        this.lastText.setTag(null);
        this.bestText.setTag(null);
        this.topLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.refreshButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (MaterialTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (MaterialTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.statusLabel.setTag(null);
        this.firstActionButton.setTag(null);
        this.secondActionButton.setTag(null);
        this.firstValueLabel.setTag(null);
        this.secondValueLabel.setTag(null);
        this.thirdValueLabel.setTag(null);
        this.footerLayout.setTag(null);
        // Associates the root view with this binding so it can later be looked up from the view.
        setRootTag(root);
        // Sets the full-rebind bit and requests a rebind, so the first frame shows values even
        // before any source reports a change.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers a further pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Every source read below tolerates a null view model by registering null, which drops any
        // earlier observer for that field id and leaves the value null.
        final MarketViewModel viewModelFinal = this.viewModel;
        int loggedInVisibility = 0;
        int loginVisibility = 0;
        int limitVisibility = 0;
        int marketVisibility = 0;
        int priceInputVisibility = 0;
        String priceTitle = null;
        String depthIntervalText = null;
        String sellPriceHint = null;
        String buyPriceHint = null;
        String orderTypeTitle = null;
        String buyVolumeTitle = null;
        String sellVolumeTitle = null;
        String sellFeeTitle = null;
        String buyFeeTitle = null;
        String buyAmountHint = null;
        String sellAmountHint = null;
        String marketButtonText = null;
        BigDecimal quoteAvailable = null;
        BigDecimal baseAvailable = null;
        BigDecimal sellTotalValue = null;
        BigDecimal buyTotalValue = null;
        BigDecimal priceStep = null;
        Currency baseCurrencyValue = null;
        Currency quoteCurrencyValue = null;
        androidx.lifecycle.MutableLiveData<BigDecimal> buyValue = null;
        androidx.lifecycle.MutableLiveData<BigDecimal> sellPrice = null;
        androidx.lifecycle.MutableLiveData<BigDecimal> buyPrice = null;
        androidx.lifecycle.MutableLiveData<BigDecimal> sellValue = null;
        LiveData buyValueCurrency = null;
        LiveData sellValueCurrency = null;
        LiveData inputsEnabled = null;

        // The whole compute phase is skipped when no bit that any group depends on is set, which
        // saves all the LiveData reads when only child bindings are dirty.
        if ((dirtyFlags & 0xf6bfdfL) != 0L) {
            // Bit 0 (order button title), bit 7 (base currency) and the two high bits decide the
            // button text; the same value is reused in the base currency block below.
            long marketButtonFlags = dirtyFlags & 0xc00081L;
            String orderButtonTitlePrefix = null;

            if (marketButtonFlags != 0L) {
                LiveData orderButtonTitle = viewModelFinal != null ? viewModelFinal.orderButtonTitle : null;
                // Registering under field id 0 means a later change to this title calls
                // onFieldChange(0, …) and sets bit 0x1.
                updateLiveDataRegistration(0, orderButtonTitle);
                // Only the left part of the button text is built here, the title followed by " (",
                // and the base currency block finishes it. With a title of Buy the prefix is "Buy
                // (". A null title becomes the text null because stringPlus turns null into that
                // text.
                orderButtonTitlePrefix = Intrinsics.stringPlus(orderButtonTitle != null ? (String) orderButtonTitle.getValue() : null, " (");
            }

            if ((dirtyFlags & 0xc00002L) != 0L) {
                kotlinx.coroutines.flow.MutableStateFlow depthInterval = viewModelFinal != null ? viewModelFinal.depthInterval : null;
                // The depth interval is a StateFlow, so it is registered through the StateFlow
                // helper under field id 1 instead of as LiveData.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, depthInterval);
                // The interval string is turned into readable text with the root's context and the
                // distance string resource; mboundView1's resources are used only to load that
                // string.
                depthIntervalText = app.market.depth.ReadableDistanceKt.toReadableDistance(depthInterval != null ? (String) depthInterval.getValue() : null,
                        getRoot().getContext(), this.mboundView1.getResources().getString(R.string.distance));
            }

            if ((dirtyFlags & 0xc00004L) != 0L) {
                buyValue = viewModelFinal != null ? viewModelFinal.buyValue : null;
                updateLiveDataRegistration(2, buyValue);
                if (buyValue != null) {
                    buyValue.getValue();
                }
            }

            // The mask 0xc00208 is bit 9 (quote currency, 0x200), bit 3 (quote balance, 0x8) and
            // the two high bits. Here only the balance is read, but the value goes out together
            // with the quote currency, so a change in either recomputes it.
            if ((dirtyFlags & 0xc00208L) != 0L) {
                LiveData quoteBalance = viewModelFinal != null ? viewModelFinal.quoteBalance : null;
                updateLiveDataRegistration(3, quoteBalance);
                BalanceOverview quoteBalanceValue = quoteBalance != null ? (BalanceOverview) quoteBalance.getValue() : null;
                // Only the available part of the balance overview is shown; a missing balance or
                // view model gives null.
                quoteAvailable = quoteBalanceValue != null ? quoteBalanceValue.getAvailable() : null;
            }

            if ((dirtyFlags & 0xc00090L) != 0L) {
                LiveData baseBalance = viewModelFinal != null ? viewModelFinal.baseBalance : null;
                updateLiveDataRegistration(4, baseBalance);
                BalanceOverview baseBalanceValue = baseBalance != null ? (BalanceOverview) baseBalance.getValue() : null;
                baseAvailable = baseBalanceValue != null ? baseBalanceValue.getAvailable() : null;
            }

            if ((dirtyFlags & 0xc00040L) != 0L) {
                buyValueCurrency = viewModelFinal != null ? viewModelFinal.buyValueCurrency : null;
                updateLiveDataRegistration(6, buyValueCurrency);
                Currency buyValueCurrencyValue = buyValueCurrency != null ? (Currency) buyValueCurrency.getValue() : null;
                String buyValueSymbol = buyValueCurrencyValue != null ? buyValueCurrencyValue.getSymbol() : null;
                // The amount hint takes the buy currency symbol into the amount_placeholder
                // resource; which view supplies the resources does not change the string.
                buyAmountHint = String.format(this.openText.getResources().getString(R.string.amount_placeholder), buyValueSymbol);
            }

            // The mask 0xd00091 covers bits 0, 4, 7 and 20 (button title, base balance, base
            // currency, buy total). The base currency value feeds the button text, the base
            // available amount and the buy total, so any of those sources must refetch it.
            if ((dirtyFlags & 0xd00091L) != 0L) {
                LiveData baseCurrency = viewModelFinal != null ? viewModelFinal.baseCurrency : null;
                updateLiveDataRegistration(7, baseCurrency);
                baseCurrencyValue = baseCurrency != null ? (Currency) baseCurrency.getValue() : null;
                // This block relies on the title block above having already run with the same
                // flags, since it appends to orderButtonTitlePrefix. With prefix "Buy (" and
                // symbol BTC, the text becomes "Buy (BTC)".
                if (marketButtonFlags != 0L) {
                    String baseSymbol = baseCurrencyValue != null ? baseCurrencyValue.getSymbol() : null;
                    // The fee title depends only on the base currency, so it is rebuilt on bit 7
                    // alone and not when only the button title changed.
                    if ((dirtyFlags & 0xc00080L) != 0L) {
                        buyFeeTitle = Intrinsics.stringPlus(this.openLabel.getResources().getString(R.string.trade_fee_colon) + " (" + baseSymbol, ")");
                    }
                    marketButtonText = Intrinsics.stringPlus(Intrinsics.stringPlus(orderButtonTitlePrefix, baseSymbol), ")");
                }
            }

            if ((dirtyFlags & 0xc00100L) != 0L) {
                LiveData market = viewModelFinal != null ? viewModelFinal.market : null;
                updateLiveDataRegistration(8, market);
                Market marketValue = market != null ? (Market) market.getValue() : null;
                // The market's price step is read here and later handed to both price inputs.
                priceStep = marketValue != null ? marketValue.getPriceStep() : null;
            }

            // The mask 0xc01208 adds bit 12 (sell total) and bit 3 (quote balance) to bit 9, since
            // both amounts are shown with the quote currency. The symbol-based labels below are
            // rebuilt only when the currency itself (0xc00200) is dirty.
            if ((dirtyFlags & 0xc01208L) != 0L) {
                LiveData quoteCurrency = viewModelFinal != null ? viewModelFinal.quoteCurrency : null;
                updateLiveDataRegistration(9, quoteCurrency);
                quoteCurrencyValue = quoteCurrency != null ? (Currency) quoteCurrency.getValue() : null;
                if ((dirtyFlags & 0xc00200L) != 0L) {
                    String quoteSymbol = quoteCurrencyValue != null ? quoteCurrencyValue.getSymbol() : null;
                    // Each title is built as a resource string, " (", the quote symbol and finally
                    // ")", so a quote symbol of USDT turns a price label into the form "<price>
                    // (USDT)".
                    String sellFeePrefix = this.lastLabel.getResources().getString(R.string.trade_fee_colon) + " (" + quoteSymbol;
                    sellPriceHint = String.format(this.bestText.getResources().getString(R.string.price_placeholder), quoteSymbol);
                    String sellVolumePrefix = this.bestLabel.getResources().getString(R.string.trade_vol) + " (" + quoteSymbol;
                    buyPriceHint = String.format(this.closeText.getResources().getString(R.string.price_placeholder), quoteSymbol);
                    String buyVolumePrefix = this.closeLabel.getResources().getString(R.string.trade_vol) + " (" + quoteSymbol;
                    String priceTitlePrefix = this.statusLabel.getResources().getString(R.string.price) + " (" + quoteSymbol;
                    sellFeeTitle = Intrinsics.stringPlus(sellFeePrefix, ")");
                    sellVolumeTitle = Intrinsics.stringPlus(sellVolumePrefix, ")");
                    buyVolumeTitle = Intrinsics.stringPlus(buyVolumePrefix, ")");
                    priceTitle = Intrinsics.stringPlus(priceTitlePrefix, ")");
                }
            }

            if ((dirtyFlags & 0xc00400L) != 0L) {
                sellPrice = viewModelFinal != null ? viewModelFinal.sellPrice : null;
                updateLiveDataRegistration(10, sellPrice);
                if (sellPrice != null) {
                    sellPrice.getValue();
                }
            }

            if ((dirtyFlags & 0xc00800L) != 0L) {
                sellValueCurrency = viewModelFinal != null ? viewModelFinal.sellValueCurrency : null;
                updateLiveDataRegistration(11, sellValueCurrency);
                Currency sellValueCurrencyValue = sellValueCurrency != null ? (Currency) sellValueCurrency.getValue() : null;
                String sellValueSymbol = sellValueCurrencyValue != null ? sellValueCurrencyValue.getSymbol() : null;
                sellAmountHint = String.format(this.lastText.getResources().getString(R.string.amount_placeholder), sellValueSymbol);
            }

            if ((dirtyFlags & 0xc01200L) != 0L) {
                LiveData sellTotal = viewModelFinal != null ? viewModelFinal.sellTotal : null;
                updateLiveDataRegistration(12, sellTotal);
                sellTotalValue = sellTotal != null ? (BigDecimal) sellTotal.getValue() : null;
            }

            // The order type alone decides which parts of the form are shown; bit 13 and the high
            // bits select this block.
            long orderTypeFlags = dirtyFlags & 0xc02000L;
            if (orderTypeFlags != 0L) {
                LiveData orderType = viewModelFinal != null ? viewModelFinal.orderType : null;
                updateLiveDataRegistration(13, orderType);
                OrderType orderTypeValue = orderType != null ? (OrderType) orderType.getValue() : null;
                // A null order type leaves the title null and, through the comparison below,
                // counts as not a market order.
                orderTypeTitle = orderTypeValue != null ? orderTypeValue.getLocalizedTitle(getRoot().getContext()) : null;
                boolean isMarketOrder = orderTypeValue == OrderType.Market;
                if (orderTypeFlags != 0L) {
                    if (isMarketOrder) {
                        dirtyFlags = dirtyFlags | 0x8000000L | 0x20000000L | 2147483648L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x10000000L | 1073741824L;
                    }
                }
                // marketVisibility and limitVisibility are mirror images: a market order gives
                // VISIBLE (0) and GONE (8), any other type gives GONE and VISIBLE.
                marketVisibility = isMarketOrder ? 0 : 8;
                // Price inputs keep their space but are hidden for market orders
                priceInputVisibility = isMarketOrder ? 4 : 0;
                limitVisibility = isMarketOrder ? 8 : 0;
            }

            if ((dirtyFlags & 0xc08000L) != 0L) {
                buyPrice = viewModelFinal != null ? viewModelFinal.buyPrice : null;
                updateLiveDataRegistration(15, buyPrice);
                if (buyPrice != null) {
                    buyPrice.getValue();
                }
            }

            if ((dirtyFlags & 0xc20000L) != 0L) {
                inputsEnabled = viewModelFinal != null ? viewModelFinal.inputsEnabled : null;
                // The enabled flag is passed to the inputs as the LiveData itself, so registering
                // it here is what keeps this binding listening for it.
                updateLiveDataRegistration(17, inputsEnabled);
                if (inputsEnabled != null) {
                    Boolean inputsEnabledValue = (Boolean) inputsEnabled.getValue();
                }
            }

            long loggedInFlags = dirtyFlags & 0xc40000L;
            if (loggedInFlags != 0L) {
                LiveData isLoggedIn = viewModelFinal != null ? viewModelFinal.isLoggedIn : null;
                updateLiveDataRegistration(18, isLoggedIn);
                // safeUnbox turns a null or missing value into false, so an unknown login state is
                // handled as logged out.
                boolean loggedIn = ViewDataBinding.safeUnbox(isLoggedIn != null ? (Boolean) isLoggedIn.getValue() : null);
                if (loggedInFlags != 0L) {
                    if (loggedIn) {
                        dirtyFlags = dirtyFlags | 0x2000000L | 8589934592L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000L | 4294967296L;
                    }
                }
                // Logged in shows the containers and action buttons and hides refreshButton.
                // Logged out hides them and leaves refreshButton visible, since loginVisibility
                // keeps its default 0.
                loggedInVisibility = loggedIn ? 0 : 8;
                if (loggedIn) {
                    loginVisibility = 8;
                }
            }

            // The buy total is shown with the base currency, which is why its mask 0xd00080 also
            // includes bit 7.
            if ((dirtyFlags & 0xd00080L) != 0L) {
                LiveData buyTotal = viewModelFinal != null ? viewModelFinal.buyTotal : null;
                updateLiveDataRegistration(20, buyTotal);
                buyTotalValue = buyTotal != null ? (BigDecimal) buyTotal.getValue() : null;
            }

            if ((dirtyFlags & 0xe00000L) != 0L) {
                sellValue = viewModelFinal != null ? viewModelFinal.sellValue : null;
                updateLiveDataRegistration(21, sellValue);
                if (sellValue != null) {
                    sellValue.getValue();
                }
            }
        }

        // The same mask that built marketButtonText guards its use; both buttons get identical
        // text.
        if ((dirtyFlags & 0xc00081L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyButton, marketButtonText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sellButton, marketButtonText);
        }

        // Every visibility tied to login is written together from the two values computed on bit
        // 18.
        if ((dirtyFlags & 0xc40000L) != 0L) {
            this.priceContainer.setVisibility(loggedInVisibility);
            this.changeContainer.setVisibility(loggedInVisibility);
            this.refreshButton.setVisibility(loginVisibility);
            this.firstActionButton.setVisibility(loggedInVisibility);
            this.secondActionButton.setVisibility(loggedInVisibility);
        }

        if ((dirtyFlags & 0xc00090L) != 0L) {
            // priceLabel shows the base available amount in the base currency; the last two
            // arguments are passed as null.
            app.ui3.BindingAdaptersKt.setAmountWithCurrency(this.priceLabel, baseAvailable, baseCurrencyValue, null, null);
        }

        // changeLabel shows the buy total with the base currency, refreshed on bit 20 or bit 7.
        if ((dirtyFlags & 0xd00080L) != 0L) {
            app.ui3.BindingAdaptersKt.setAmountWithCurrency(this.changeLabel, buyTotalValue, baseCurrencyValue, null, null);
        }

        // All order-type-driven views change in one step, so the form never shows a mix of market
        // and other-type parts.
        if ((dirtyFlags & 0xc02000L) != 0L) {
            this.volumeLabel.setVisibility(limitVisibility);
            this.highLabel.setVisibility(marketVisibility);
            this.lowLabel.setVisibility(marketVisibility);
            // The included price inputs are hidden through their root views with INVISIBLE (4) for
            // market orders, while their own bindings keep running.
            this.bidAmount.getRoot().setVisibility(priceInputVisibility);
            this.askAmount.getRoot().setVisibility(priceInputVisibility);
            this.closeLabel.setVisibility(limitVisibility);
            this.bestLabel.setVisibility(limitVisibility);
            this.topLayout.setVisibility(limitVisibility);
            this.bottomLayout.setVisibility(limitVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, orderTypeTitle);
            this.thirdValueLabel.setVisibility(limitVisibility);
        }

        if ((dirtyFlags & 0xc00040L) != 0L) {
            // The child binding receives the currency LiveData itself, not its value, and observes
            // it through its own registration.
            this.bidRow.setCurrency(buyValueCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openText, buyAmountHint);
        }

        if ((dirtyFlags & 0xc20000L) != 0L) {
            // Both value inputs share the same enabled source.
            this.bidRow.setEnabled(inputsEnabled);
            this.askRow.setEnabled(inputsEnabled);
        }

        if ((dirtyFlags & 0xc00004L) != 0L) {
            this.bidRow.setAmount(buyValue);
        }

        if ((dirtyFlags & 0xc00100L) != 0L) {
            // Both price inputs get the market's price step, refreshed whenever the market (bit 8)
            // changes.
            this.bidAmount.setAmount(priceStep);
            this.askAmount.setAmount(priceStep);
        }

        if ((dirtyFlags & 0xc08000L) != 0L) {
            // The buy price LiveData goes to the buy price input, which observes and may write it;
            // the sell side gets sellPrice below.
            this.bidAmount.setAmountData(buyPrice);
        }

        if ((dirtyFlags & 0xc00800L) != 0L) {
            this.askRow.setCurrency(sellValueCurrency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastText, sellAmountHint);
        }

        if ((dirtyFlags & 0xe00000L) != 0L) {
            this.askRow.setAmount(sellValue);
        }

        if ((dirtyFlags & 0xc00400L) != 0L) {
            this.askAmount.setAmountData(sellPrice);
        }

        if ((dirtyFlags & 0xc00080L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.openLabel, buyFeeTitle);
        }

        // All six quote-currency labels and hints are written together because they were all built
        // from the same symbol on bit 9.
        if ((dirtyFlags & 0xc00200L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeLabel, buyVolumeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.closeText, buyPriceHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastLabel, sellFeeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bestLabel, sellVolumeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bestText, sellPriceHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, priceTitle);
        }

        if ((dirtyFlags & 0xc00002L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, depthIntervalText);
        }

        // firstValueLabel shows the quote available amount; the mask covers both the balance and
        // the currency so either change redraws it.
        if ((dirtyFlags & 0xc00208L) != 0L) {
            app.ui3.BindingAdaptersKt.setAmountWithCurrency(this.firstValueLabel, quoteAvailable, quoteCurrencyValue, null, null);
        }

        // secondValueLabel shows the sell total in the quote currency, refreshed on bit 12 or bit
        // 9.
        if ((dirtyFlags & 0xc01200L) != 0L) {
            app.ui3.BindingAdaptersKt.setAmountWithCurrency(this.secondValueLabel, sellTotalValue, quoteCurrencyValue, null, null);
        }
        // Children are executed after their variables have been set above, so they bind with the
        // new values in the same pass.
        executeBindingsOn(this.askAmount);
        executeBindingsOn(this.askRow);
        executeBindingsOn(this.bidAmount);
        executeBindingsOn(this.bidRow);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The flags are read under the same lock that the writers use, so a bit set on another
        // thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.askAmount.hasPendingBindings()) {
            return true;
        }
        if (this.askRow.hasPendingBindings()) {
            return true;
        }
        if (this.bidAmount.hasPendingBindings()) {
            return true;
        }
        if (this.bidRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800000L;
        }
        // Child bindings are invalidated as well, since their variables may depend on values that
        // only a full pass sets again.
        this.askAmount.invalidateAll();
        this.askRow.invalidateAll();
        this.bidAmount.invalidateAll();
        this.bidRow.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        case 1 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        case 2 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        case 3 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        case 4 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        case 5 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        case 6 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            return false;
        case 7 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            return false;
        case 8 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            return false;
        case 9 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            return false;
        case 10 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            return false;
        case 11 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            return false;
        case 12 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            return false;
        case 13 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            return false;
        case 14 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            return false;
        case 15 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            return false;
        case 16 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            return false;
        case 17 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            return false;
        case 18 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            return false;
        case 19 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            return false;
        case 20 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
            return false;
        case 21 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
            return false;
    }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.askAmount.setLifecycleOwner(lifecycleOwner);
        this.askRow.setLifecycleOwner(lifecycleOwner);
        this.bidAmount.setLifecycleOwner(lifecycleOwner);
        this.bidRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setViewModel(MarketViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (39 == variableId) { setViewModel((MarketViewModel) variable); return true; }
        return false;
    }
}
