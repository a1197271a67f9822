/*
 * Binds a MarketViewModel to the order form layout, keeping its labels, hints, visibilities and
 * four included bindings in step with the view model's LiveData and StateFlow values. Each
 * observed source is registered under a local field id. When one changes, onFieldChange sets the
 * matching bit of mDirtyFlags and returns true so a rebind is scheduled. executeBindings then
 * takes and clears those bits under the lock, recomputes only the values whose mask meets them,
 * pushes them to the views and finally runs the included bindings. setViewModel and invalidateAll
 * set bits that every mask in executeBindings contains, so either one refreshes the whole form.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.MarketViewModel;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;
import app.ui3.BindingAdaptersKt;
import trade.OrderSide;
import trade.OrderType;

import java.math.BigDecimal;

/**
 * Keeps the two views at bindings indexes 17 and 2 itself; every other bound view and included
 * binding is handed to the super constructor, and pending work is tracked as bits of mDirtyFlags.
 */
public final class OrderFormBinding extends AbstractOrderFormBinding {
    /**
     * Built once in the static block and passed to mapBindings for every instance, so all
     * instances share the same include layout description.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each listed view id to its slot in the bindings array, slots 22 to 49, so mapBindings
     * can place those views by id.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bits 0-24 mark observed fields, 0x2000000 the view model, 0x4000000 a full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Shows the text returned by toReadableDistance and is refreshed when the depth interval flow,
     * field 4, changes.
     */
    public final MaterialTextView mboundView17;
    /**
     * Shows the order type's localized title and is refreshed only on order type changes.
     */
    public final MaterialTextView mboundView2;

    static {
        // The array has 50 slots: 0 to 17 for tagged views, 18 to 21 for the included layouts and
        // 22 to 49 for the views found by id.
        ViewDataBinding.IncludedLayouts sIncludes2 = new ViewDataBinding.IncludedLayouts(50);
        sIncludes = sIncludes2;
        // All four includes sit inside the view at index 1 and take slots 18 to 21. Slots 18 to 20
        // use market_price_input and are cast to AmountInputBindingBase; slot 21 uses
        // market_value_input and is cast to CryptoAmountBinding in the private constructor.
        sIncludes2.setIncludes(1, new String[]{"market_price_input", "market_price_input", "market_price_input", "market_value_input"}, new int[]{18, 19, 20, 21}, new int[]{R.layout.market_price_input, R.layout.market_price_input, R.layout.market_price_input, R.layout.market_value_input});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.guideline, 22);
        sViewsWithIds.put(R.id.buy, 23);
        sViewsWithIds.put(R.id.sell, 24);
        sViewsWithIds.put(R.id.order_type, 25);
        sViewsWithIds.put(R.id.order_type_icon, 26);
        sViewsWithIds.put(R.id.label_best_price_suggestion, 27);
        sViewsWithIds.put(R.id.text_select, 28);
        sViewsWithIds.put(R.id.text_best_price_suggestion, 29);
        sViewsWithIds.put(R.id.order_select_amount_percent_seeker, 30);
        sViewsWithIds.put(R.id.text_0, 31);
        sViewsWithIds.put(R.id.text_25, 32);
        sViewsWithIds.put(R.id.text_50, 33);
        sViewsWithIds.put(R.id.text_75, 34);
        sViewsWithIds.put(R.id.text_100, 35);
        sViewsWithIds.put(R.id.label_available, 36);
        sViewsWithIds.put(R.id.place_order, 37);
        sViewsWithIds.put(R.id.end_section, 38);
        sViewsWithIds.put(R.id.divider1, 39);
        sViewsWithIds.put(R.id.asks_depth_placeholder, 40);
        sViewsWithIds.put(R.id.layout_best_price, 41);
        sViewsWithIds.put(R.id.best_price, 42);
        sViewsWithIds.put(R.id.price_change_icon, 43);
        sViewsWithIds.put(R.id.best_price_equivalent, 44);
        sViewsWithIds.put(R.id.bids_depth_placeholder, 45);
        sViewsWithIds.put(R.id.divider2, 46);
        sViewsWithIds.put(R.id.depth_interval, 47);
        sViewsWithIds.put(R.id.depth_interval_icon, 48);
        sViewsWithIds.put(R.id.depth_type_filter, 49);
    }

    public OrderFormBinding(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings walks the view tree under root and fills the 50-slot array, which the
        // private constructor then unpacks.
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 50, sIncludes, sViewsWithIds));
    }

    private OrderFormBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with sIncludes, sViewsWithIds and the layout; a view of
        // another type at that slot makes construction fail with a ClassCastException.
        super(dataBindingComponent, root, (MaterialButton) bindings[16], (LinearLayout) bindings[9],
                (MaterialTextView) bindings[10], (MaterialTextView) bindings[6], (MaterialTextView) bindings[14],
                (CryptoAmountBinding) bindings[21], (AmountInputBindingBase) bindings[18],
                (AmountInputBindingBase) bindings[20], (AmountInputBindingBase) bindings[19],
                (TextView) bindings[8], (MaterialTextView) bindings[13], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[4], (MaterialTextView) bindings[11],
                (ConstraintLayout) bindings[7], (MaterialTextView) bindings[15], (MaterialTextView) bindings[12],
                (ConstraintLayout) bindings[1]);
        // Clears the layout-time tag that mapBindings used to find each bound view.
        actionButton.setTag(null);
        balanceLayout.setTag(null);
        availableBalance.setTag(null);
        marketPriceNotice.setTag(null);
        tradeFee.setTag(null);
        // Links each included binding to this one as a contained child binding.
        setContainedBinding(amountImplQuoteCurrencyNoLimitBinding);
        setContainedBinding(amountImplBaseCurrencyBinding);
        setContainedBinding(amountImplQuoteCurrencyBinding);
        setContainedBinding(amountImplPriceQuoteCurrencyBinding);
        amountLabel.setTag(null);
        tradeFeeLabel.setTag(null);
        sidePriceLabel.setTag(null);
        priceLabel.setTag(null);
        stopPriceLabel.setTag(null);
        volumeLabel.setTag(null);
        limitPriceLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // These two views are kept as fields of this class and then cleared of their tags like the
        // others.
        this.mboundView17 = (MaterialTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (MaterialTextView) bindings[2];
        this.mboundView2.setTag(null);
        priceColumnLabel.setTag(null);
        volume.setTag(null);
        inputsLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view later.
        root.setTag(R.id.dataBinding, this);
        // Starts with a full rebind, so the first executeBindings pass computes and sets every
        // value.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        // This binding's own bits are checked under the lock first; the included bindings are
        // asked only when no bit here is set.
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        // Pending work in any included binding also counts, because executeBindings runs all four
        // of them.
        return this.amountImplBaseCurrencyBinding.hasPendingBindings() || this.amountImplPriceQuoteCurrencyBinding.hasPendingBindings() || this.amountImplQuoteCurrencyBinding.hasPendingBindings() || this.amountImplQuoteCurrencyNoLimitBinding.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any field bits already set. Nothing is lost,
            // because every mask tested in executeBindings contains 0x4000000.
            this.mDirtyFlags = 67108864L;
        }
        // The includes are invalidated too, so their views are rebuilt on the same pass.
        this.amountImplBaseCurrencyBinding.invalidateAll();
        this.amountImplPriceQuoteCurrencyBinding.invalidateAll();
        this.amountImplQuoteCurrencyBinding.invalidateAll();
        this.amountImplQuoteCurrencyNoLimitBinding.invalidateAll();
        // Schedules executeBindings; the included bindings are then run from there through
        // executeBindingsOn.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same owner is passed to every included binding, so their LiveData observations
        // follow the same lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.amountImplBaseCurrencyBinding.setLifecycleOwner(lifecycleOwner);
        this.amountImplPriceQuoteCurrencyBinding.setLifecycleOwner(lifecycleOwner);
        this.amountImplQuoteCurrencyBinding.setLifecycleOwner(lifecycleOwner);
        this.amountImplQuoteCurrencyNoLimitBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps local field id n to bit 1 << n of mDirtyFlags. For example, id 12 (price)
        // sets 4096, and executeBindings picks it up through the price mask 0x6001000.
        boolean result = true;
        // Ids match the first argument of the updateLiveDataRegistration and
        // updateStateFlowRegistration calls in executeBindings. Ids 0, 17, 21 and 24 are typed as
        // the included bindings instead.
        switch (localFieldId) {
            case 0:
                AmountInputBindingBase amountInputBindingBase = (AmountInputBindingBase) object;
                // Only fieldId 0, a change of the whole observed value, marks the form dirty. Any
                // other id returns false, and no rebind is requested.
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // Bit 0 is outside the mask 0x6ddfffe in executeBindings, so this flag
                        // alone skips every view model read there and only the included bindings
                        // run.
                        this.mDirtyFlags |= 1;
                    }
                }
                return result;
            case 1:
                androidx.lifecycle.MutableLiveData mutableLiveData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // priceEnabled is re-read under 0x6000002 and passed to the quote-currency
                        // price input.
                        this.mDirtyFlags |= 2;
                    }
                }
                return result;
            case 2:
                androidx.lifecycle.MutableLiveData mutableLiveData2 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // actionTitle shares the mask 0x6000044 with actionCurrency (value 64), so
                        // a change to either one rebuilds the action button text from both.
                        this.mDirtyFlags |= 4;
                    }
                }
                return result;
            case 3:
                androidx.lifecycle.MutableLiveData mutableLiveData3 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                }
                return result;
            case 4:
                kotlinx.coroutines.flow.StateFlow stateFlow = (kotlinx.coroutines.flow.StateFlow) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // The depth interval is a StateFlow registered through
                        // updateStateFlowRegistration, but a change to it flags a bit in the same
                        // way as the LiveData sources.
                        this.mDirtyFlags |= 16;
                    }
                }
                return result;
            case 5:
                androidx.lifecycle.MutableLiveData mutableLiveData4 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // balanceCurrency shares the mask 0x60000a0 with balance (value 128), so
                        // availableBalance always gets both values together.
                        this.mDirtyFlags |= 32;
                    }
                }
                return result;
            case 6:
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                }
                return result;
            case 7:
                LiveData liveData2 = (LiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 128;
                    }
                }
                return result;
            case 8:
                LiveData liveData3 = (LiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // A market change refreshes only the price step handed to the three price
                        // inputs.
                        this.mDirtyFlags |= 256;
                    }
                }
                return result;
            case 9:
                androidx.lifecycle.MutableLiveData mutableLiveData5 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 512;
                    }
                }
                return result;
            case 10:
                LiveData liveData4 = (LiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // quoteCurrency (1024) and orderSide (4194304) together form the mask
                        // 0x6400400.
                        this.mDirtyFlags |= 1024;
                    }
                }
                return result;
            case 11:
                androidx.lifecycle.MutableLiveData mutableLiveData6 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 2048;
                    }
                }
                return result;
            case 12:
                androidx.lifecycle.MutableLiveData mutableLiveData7 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 4096;
                    }
                }
                return result;
            case 13:
                androidx.lifecycle.MutableLiveData mutableLiveData8 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 8192;
                    }
                }
                return result;
            case 14:
                androidx.lifecycle.MutableLiveData mutableLiveData9 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // fee (16384) and feeCurrency (524288) form the mask 0x6084000, but only
                        // the currency bit rebuilds the fee label text.
                        this.mDirtyFlags |= 16384;
                    }
                }
                return result;
            case 15:
                androidx.lifecycle.MutableLiveData mutableLiveData10 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // An orderType change (32768) drives every visibility in the form and the
                        // order title.
                        this.mDirtyFlags |= 32768;
                    }
                }
                return result;
            case 16:
                androidx.lifecycle.MutableLiveData mutableLiveData11 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 65536;
                    }
                }
                return result;
            case 17:
                AmountInputBindingBase amountInputBindingBase2 = (AmountInputBindingBase) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // Value 131072 lies outside 0x6ddfffe, like bits 0, 21 and 24, so the view
                        // model block is skipped for it.
                        this.mDirtyFlags |= 131072;
                    }
                }
                return result;
            case 18:
                androidx.lifecycle.MutableLiveData liveData5 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // baseCurrency feeds both the amount label hint and the currency of the
                        // NoLimit amount input.
                        this.mDirtyFlags |= 262144;
                    }
                }
                return result;
            case 19:
                androidx.lifecycle.MutableLiveData liveData6 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 524288;
                    }
                }
                return result;
            case 20:
                androidx.lifecycle.MutableLiveData mutableLiveData12 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 1048576;
                    }
                }
                return result;
            case 21:
                AmountInputBindingBase amountInputBindingBase3 = (AmountInputBindingBase) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 2097152;
                    }
                }
                return result;
            case 22:
                androidx.lifecycle.MutableLiveData mutableLiveData13 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // An orderSide change alone rewrites only sidePriceLabel, because the
                        // other quote-symbol texts also need bit 1024.
                        this.mDirtyFlags |= 4194304;
                    }
                }
                return result;
            case 23:
                androidx.lifecycle.MutableLiveData mutableLiveData14 = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 8388608;
                    }
                }
                return result;
            case 24:
                CryptoAmountBinding cryptoAmountBinding = (CryptoAmountBinding) object;
                if (fieldId != 0) {
                    result = false;
                } else {
                    synchronized (this) {
                        // Value 16777216 is bit 24, also excluded from 0x6ddfffe.
                        this.mDirtyFlags |= 16777216;
                    }
                }
                return result;
            default:
                // Unknown ids report no change, so no rebind follows.
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 39 is the only one accepted. Any other id returns false, which tells the
        // caller the variable was not set here.
        if (39 == variableId) { setViewModel((MarketViewModel) variable); return true; }
        return false;
    }

    @Override
    public final void setViewModel(MarketViewModel marketViewModel) {
        // The field is written before the flag, so the pass scheduled below reads the new model. A
        // null model is accepted and makes every derived value fall back to null or its default.
        this.mViewModel = marketViewModel;
        synchronized (this) {
            // 0x2000000 is in every executeBindings mask, so a new model refreshes the whole form.
            this.mDirtyFlags |= 33554432;
        }
        // Property-change listeners hear about variable 39 before the rebind is scheduled.
        notifyPropertyChanged(39);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a change that arrives while
            // bindings run sets fresh bits and schedules another pass instead of being wiped by
            // this one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The model is read once, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        MarketViewModel viewModel = this.mViewModel;
        androidx.lifecycle.MutableLiveData<BigDecimal> ocoPrice;
        boolean isOco;
        int balanceVisibility;
        LiveData stopPriceEnabled;
        androidx.lifecycle.MutableLiveData<BigDecimal> stopPrice;
        String sidePriceHint;
        String stopHint;
        String priceHint;
        BigDecimal fee;
        String distanceText;
        int priceInputVisibility;
        boolean isStopLimit;
        androidx.lifecycle.MutableLiveData<BigDecimal> amount;
        LiveData baseCurrency;
        int limitVisibility;
        int marketVisibility;
        int notMarketVisibility;
        Currency balanceCurrency;
        BigDecimal available;
        LiveData ocoPriceEnabled;
        androidx.lifecycle.MutableLiveData<BigDecimal> price;
        String actionText;
        String localizedTitle;
        LiveData amountEnabled;
        LiveData priceEnabled;
        String priceColumnText;
        String volumeText;
        String feeText;
        int ocoVisibility;
        String amountHint;
        Currency feeCurrency;
        BigDecimal priceStep;
        // The mask 0x6ddfffe holds every view model field bit plus the view model and full-rebind
        // bits, and leaves out 0, 17, 21 and 24. If none of these is set, the else branch keeps
        // the defaults and no setter below fires.
        if ((dirtyFlags & 0x6ddfffeL) != 0L) {
            if ((dirtyFlags & 0x6000002L) != 0L) {
                // With a null model, null is registered, which removes any earlier observer for
                // this id.
                priceEnabled = viewModel != null ? viewModel.priceEnabled : null;
                // Registers the LiveData under id 1, so its changes come back through
                // onFieldChange as value 2.
                updateLiveDataRegistration(1, priceEnabled);
                if (priceEnabled != null) {
                    priceEnabled.getValue();
                }
            } else {
                priceEnabled = null;
            }
            if ((dirtyFlags & 0x6000044L) != 0L) {
                LiveData actionTitle;
                LiveData actionCurrency;
                if (viewModel != null) {
                    actionTitle = viewModel.actionTitle;
                    actionCurrency = viewModel.actionCurrency;
                } else {
                    actionTitle = null;
                    actionCurrency = null;
                }
                updateLiveDataRegistration(2, actionTitle);
                updateLiveDataRegistration(6, actionCurrency);
                // Both values are read after both sources are registered; a missing source gives
                // null.
                String title = actionTitle != null ? (String) actionTitle.getValue() : null;
                Currency actionCurrencyValue = actionCurrency != null ? (Currency) actionCurrency.getValue() : null;
                // Java string concatenation prints a missing title or symbol as null; a title T
                // and symbol S give T (S).
                actionText = title + " (" + (actionCurrencyValue != null ? actionCurrencyValue.getSymbol() : null) + ")";
            } else {
                actionText = null;
            }
            if ((dirtyFlags & 0x6000008L) != 0L) {
                stopPriceEnabled = viewModel != null ? viewModel.stopPriceEnabled : null;
                updateLiveDataRegistration(3, stopPriceEnabled);
                if (stopPriceEnabled != null) {
                    stopPriceEnabled.getValue();
                }
            } else {
                stopPriceEnabled = null;
            }
            if ((dirtyFlags & 0x6000010L) != 0L) {
                // The depth interval is a MutableStateFlow whose current value is read with
                // getValue and cast to String.
                kotlinx.coroutines.flow.MutableStateFlow priceDistance = viewModel != null ? viewModel.depthInterval : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, priceDistance);
                // The interval, which may be null, is passed with the root context and the
                // distance string taken from mboundView17's resources.
                distanceText = app.market.depth.ReadableDistanceKt.toReadableDistance(priceDistance != null ? (String) priceDistance.getValue() : null,
                        getRoot().getContext(), this.mboundView17.getResources().getString(R.string.distance));
            } else {
                distanceText = null;
            }
            if ((dirtyFlags & 0x60000a0L) != 0L) {
                LiveData balanceCurrencyData;
                LiveData<BalanceOverview> balance;
                if (viewModel != null) {
                    balanceCurrencyData = viewModel.balanceCurrency;
                    balance = viewModel.balance;
                } else {
                    balanceCurrencyData = null;
                    balance = null;
                }
                // Both sources are registered before either value is read, so availableBalance is
                // formatted from a matching pair.
                updateLiveDataRegistration(5, balanceCurrencyData);
                updateLiveDataRegistration(7, balance);
                balanceCurrency = balanceCurrencyData != null ? (Currency) balanceCurrencyData.getValue() : null;
                BalanceOverview balanceValue = balance != null ? balance.getValue() : null;
                // available stays null until the balance has a value.
                available = balanceValue != null ? balanceValue.getAvailable() : null;
            } else {
                balanceCurrency = null;
                available = null;
            }
            if ((dirtyFlags & 0x6000100L) != 0L) {
                LiveData market = viewModel != null ? viewModel.market : null;
                updateLiveDataRegistration(8, market);
                Market marketValue = market != null ? (Market) market.getValue() : null;
                // The market's price step, or null, is later passed to setAmount of all three
                // price inputs.
                priceStep = marketValue != null ? marketValue.getPriceStep() : null;
            } else {
                priceStep = null;
            }
            if ((dirtyFlags & 0x6000200L) != 0L) {
                stopPrice = viewModel != null ? viewModel.newOrderStop : null;
                updateLiveDataRegistration(9, stopPrice);
                if (stopPrice != null) {
                    stopPrice.getValue();
                }
            } else {
                stopPrice = null;
            }
            // The mask 0x6400400 joins quoteCurrency (bit 10) and orderSide (bit 22), plus the
            // model and full-rebind bits.
            long sideDirtyFlags = dirtyFlags & 0x6400400L;
            if (sideDirtyFlags != 0L) {
                LiveData quoteCurrency;
                LiveData orderSide;
                if (viewModel != null) {
                    quoteCurrency = viewModel.quoteCurrency;
                    orderSide = viewModel.orderSide;
                } else {
                    quoteCurrency = null;
                    orderSide = null;
                }
                updateLiveDataRegistration(10, quoteCurrency);
                updateLiveDataRegistration(22, orderSide);
                Currency quoteCurrencyValue = quoteCurrency != null ? (Currency) quoteCurrency.getValue() : null;
                OrderSide side = orderSide != null ? (OrderSide) orderSide.getValue() : null;
                String symbol = quoteCurrencyValue != null ? quoteCurrencyValue.getSymbol() : null;
                // A null side does not count as Buy, so it gets the sell placeholder.
                boolean isBuy = side == OrderSide.Buy;
                if (sideDirtyFlags != 0L) {
                    dirtyFlags |= isBuy ? 17179869184L : 8589934592L;
                }
                // These four texts depend only on the quote symbol, so they are rebuilt and set
                // only under 0x6000400; a change of side alone leaves them as they were.
                if ((dirtyFlags & 0x6000400L) != 0L) {
                    stopHint = String.format(stopPriceLabel.getResources().getString(R.string.stop_placeholder), symbol);
                    // The prefix and the closing parenthesis are joined in two steps; a price
                    // label P and symbol S give P (S).
                    String priceColumnPrefix = priceColumnLabel.getResources().getString(R.string.price) + " (" + symbol;
                    String volumePrefix = volumeLabel.getResources().getString(R.string.trade_vol) + " (" + symbol;
                    priceHint = String.format(priceLabel.getResources().getString(R.string.price_placeholder), symbol);
                    priceColumnText = priceColumnPrefix + ")";
                    volumeText = volumePrefix + ")";
                } else {
                    volumeText = null;
                    priceColumnText = null;
                    priceHint = null;
                    stopHint = null;
                }
                Resources resources;
                int hintRes;
                if (isBuy) {
                    resources = sidePriceLabel.getResources();
                    hintRes = R.string.buy_price_placeholder;
                } else {
                    resources = sidePriceLabel.getResources();
                    hintRes = R.string.sell_price_placeholder;
                }
                // Picks the buy or sell placeholder resource from sidePriceLabel's resources and
                // fills in the quote symbol.
                sidePriceHint = String.format(resources.getString(hintRes), symbol);
            } else {
                priceColumnText = null;
                volumeText = null;
                priceHint = null;
                sidePriceHint = null;
                stopHint = null;
            }
            if ((dirtyFlags & 0x6000800L) != 0L) {
                ocoPriceEnabled = viewModel != null ? viewModel.ocoPriceEnabled : null;
                updateLiveDataRegistration(11, ocoPriceEnabled);
                if (ocoPriceEnabled != null) {
                    ocoPriceEnabled.getValue();
                }
            } else {
                ocoPriceEnabled = null;
            }
            if ((dirtyFlags & 0x6001000L) != 0L) {
                price = viewModel != null ? viewModel.price : null;
                updateLiveDataRegistration(12, price);
                if (price != null) {
                    price.getValue();
                }
            } else {
                price = null;
            }
            if ((dirtyFlags & 0x6002000L) != 0L) {
                ocoPrice = viewModel != null ? viewModel.newOrderOco : null;
                updateLiveDataRegistration(13, ocoPrice);
                if (ocoPrice != null) {
                    ocoPrice.getValue();
                }
            } else {
                ocoPrice = null;
            }
            // Both fee and feeCurrency are re-read for tradeFee whenever either of them changes.
            if ((dirtyFlags & 0x6084000L) != 0L) {
                LiveData feeData;
                LiveData feeCurrencyData;
                if (viewModel != null) {
                    feeData = viewModel.fee;
                    feeCurrencyData = viewModel.feeCurrency;
                } else {
                    feeData = null;
                    feeCurrencyData = null;
                }
                updateLiveDataRegistration(14, feeData);
                updateLiveDataRegistration(19, feeCurrencyData);
                fee = feeData != null ? (BigDecimal) feeData.getValue() : null;
                feeCurrency = feeCurrencyData != null ? (Currency) feeCurrencyData.getValue() : null;
                // A fee change alone leaves feeText null. The tradeFeeLabel setter, guarded by
                // 0x6080000, then does not run, so the label keeps its previous text.
                if ((dirtyFlags & 0x6080000L) != 0L) {
                    String feeSymbol = feeCurrency != null ? feeCurrency.getSymbol() : null;
                    feeText = tradeFeeLabel.getResources().getString(R.string.trade_fee_colon) + " (" + feeSymbol + ")";
                } else {
                    feeText = null;
                }
            } else {
                feeText = null;
                fee = null;
                feeCurrency = null;
            }
            long orderTypeDirtyFlags = dirtyFlags & 0x6008000L;
            if (orderTypeDirtyFlags != 0L) {
                LiveData orderType = viewModel != null ? viewModel.orderType : null;
                updateLiveDataRegistration(15, orderType);
                OrderType type = orderType != null ? (OrderType) orderType.getValue() : null;
                // A null type makes all four flags false: the limit row and market notice are
                // gone, the price input and volume are shown, and the OCO input is gone.
                boolean isLimit = type == OrderType.Limit;
                isStopLimit = type == OrderType.StopLimit;
                boolean isMarket = type == OrderType.Market;
                isOco = type == OrderType.OCO;
                if (orderTypeDirtyFlags != 0L) {
                    dirtyFlags |= isLimit ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x6008000L) != 0L) {
                    dirtyFlags |= isStopLimit ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x6008000L) != 0L) {
                    if (isMarket) {
                        dirtyFlags |= 0x4000000000L | 0x40000000000L | 17592186044416L;
                    } else {
                        dirtyFlags |= 0x2000000000L | 0x20000000000L | 8796093022208L;
                    }
                }
                if ((dirtyFlags & 0x6008000L) != 0L) {
                    dirtyFlags |= isOco ? 4294967296L : 2147483648L;
                }
                // The title comes from the type itself, using the root view's context.
                localizedTitle = type != null ? type.getLocalizedTitle(getRoot().getContext()) : null;
                // Visibility values are View constants: 0 is VISIBLE, 4 is INVISIBLE and 8 is
                // GONE.
                limitVisibility = isLimit ? 0 : 8;
                marketVisibility = isMarket ? 0 : 8;
                // For market orders the price input becomes INVISIBLE and keeps its space, while
                // the volume views become GONE and take no space.
                priceInputVisibility = isMarket ? 4 : 0;
                notMarketVisibility = isMarket ? 8 : 0;
                ocoVisibility = isOco ? 0 : 8;
            } else {
                // These defaults are never applied, because every setter that uses them is guarded
                // by the same 0x6008000 mask.
                isStopLimit = false;
                localizedTitle = null;
                limitVisibility = 0;
                marketVisibility = 0;
                notMarketVisibility = 0;
                isOco = false;
                priceInputVisibility = 0;
                ocoVisibility = 0;
            }
            if ((dirtyFlags & 0x6010000L) != 0L) {
                amount = viewModel != null ? viewModel.amount : null;
                updateLiveDataRegistration(16, amount);
                if (amount != null) {
                    amount.getValue();
                }
            } else {
                amount = null;
            }
            // Base currency drives both the amount label hint and the currency set on the NoLimit
            // amount input.
            if ((dirtyFlags & 0x6040000L) != 0L) {
                baseCurrency = viewModel != null ? viewModel.baseCurrency : null;
                updateLiveDataRegistration(18, baseCurrency);
                Currency baseCurrencyValue = baseCurrency != null ? (Currency) baseCurrency.getValue() : null;
                String baseSymbol = baseCurrencyValue != null ? baseCurrencyValue.getSymbol() : null;
                amountHint = String.format(amountLabel.getResources().getString(R.string.amount_placeholder), baseSymbol);
            } else {
                amountHint = null;
                baseCurrency = null;
            }
            if ((dirtyFlags & 0x6100000L) != 0L) {
                amountEnabled = viewModel != null ? viewModel.amountEnabled : null;
                updateLiveDataRegistration(20, amountEnabled);
                if (amountEnabled != null) {
                    amountEnabled.getValue();
                }
            } else {
                amountEnabled = null;
            }
            long balanceDirtyFlags = dirtyFlags & 0x6800000L;
            if (balanceDirtyFlags != 0L) {
                LiveData showBalance = viewModel != null ? viewModel.showBalance : null;
                updateLiveDataRegistration(23, showBalance);
                // safeUnbox turns a null Boolean into false, so the balance row stays GONE until
                // showBalance holds true.
                boolean balanceShown = safeUnbox(showBalance != null ? (Boolean) showBalance.getValue() : null);
                if (balanceDirtyFlags != 0L) {
                    dirtyFlags |= balanceShown ? 68719476736L : 34359738368L;
                }
                balanceVisibility = balanceShown ? 0 : 8;
            } else {
                balanceVisibility = 0;
            }
        } else {
            // Nothing related to the view model changed. None of these defaults reaches a view,
            // because every setter below is masked by bits that are all clear in this case.
            balanceVisibility = 0;
            isStopLimit = false;
            isOco = false;
            price = null;
            priceEnabled = null;
            ocoPrice = null;
            fee = null;
            balanceCurrency = null;
            available = null;
            actionText = null;
            priceHint = null;
            stopPrice = null;
            stopPriceEnabled = null;
            priceStep = null;
            ocoPriceEnabled = null;
            amountEnabled = null;
            distanceText = null;
            sidePriceHint = null;
            stopHint = null;
            baseCurrency = null;
            ocoVisibility = 0;
            priceInputVisibility = 0;
            notMarketVisibility = 0;
            localizedTitle = null;
            volumeText = null;
            feeText = null;
            feeCurrency = null;
            amount = null;
            amountHint = null;
            marketVisibility = 0;
            priceColumnText = null;
            limitVisibility = 0;
        }
        // The stop price visibility combines two order-type results, so it is worked out after the
        // main block. With no order-type change, both results are false and the value goes unused.
        long stopDirtyFlags = dirtyFlags & 0x6008000L;
        int stopPriceVisibility;
        if (stopDirtyFlags != 0L) {
            // The stop price is shown for stop-limit and OCO orders.
            boolean hasStopPrice = isStopLimit || isOco;
            if (stopDirtyFlags != 0L) {
                dirtyFlags |= hasStopPrice ? 1099511627776L : 549755813888L;
            }
            // For an OCO order, hasStopPrice is true and the stop price input and its label are
            // VISIBLE; for Limit or Market orders both are GONE.
            stopPriceVisibility = hasStopPrice ? 0 : 8;
        } else {
            stopPriceVisibility = 0;
        }
        if ((dirtyFlags & 0x6000044L) != 0L) {
            // Each setter is guarded by the same mask as the value it writes, so a view is touched
            // only when one of its sources changed or the whole form was invalidated.
            TextViewBindingAdapter.setText(actionButton, actionText);
        }
        if ((dirtyFlags & 0x6800000L) != 0L) {
            balanceLayout.setVisibility(balanceVisibility);
        }
        if ((dirtyFlags & 0x60000a0L) != 0L) {
            // The available amount and its currency are formatted together by the shared adapter,
            // with the last two arguments passed as null.
            BindingAdaptersKt.setAmountWithCurrency(availableBalance, available, balanceCurrency, null, null);
        }
        // One order-type change sets nine visibilities and the title in a single block.
        if ((dirtyFlags & 0x6008000L) != 0L) {
            marketPriceNotice.setVisibility(marketVisibility);
            // The base-currency input and the side price label share ocoVisibility, so both appear
            // only for OCO orders.
            this.amountImplBaseCurrencyBinding.getRoot().setVisibility(ocoVisibility);
            this.amountImplQuoteCurrencyBinding.getRoot().setVisibility(priceInputVisibility);
            this.amountImplPriceQuoteCurrencyBinding.getRoot().setVisibility(stopPriceVisibility);
            sidePriceLabel.setVisibility(ocoVisibility);
            stopPriceLabel.setVisibility(stopPriceVisibility);
            volumeLabel.setVisibility(notMarketVisibility);
            limitPriceLayout.setVisibility(limitVisibility);
            TextViewBindingAdapter.setText(this.mboundView2, localizedTitle);
            volume.setVisibility(notMarketVisibility);
        }
        if ((dirtyFlags & 0x6084000L) != 0L) {
            BindingAdaptersKt.setAmountWithCurrency(tradeFee, fee, feeCurrency, null, null);
        }
        if ((dirtyFlags & 0x6040000L) != 0L) {
            // The NoLimit input gets its currency, enabled state and amount in separately guarded
            // steps, so each of them updates only when its own source changes.
            this.amountImplQuoteCurrencyNoLimitBinding.setCurrency(baseCurrency);
            TextViewBindingAdapter.setText(amountLabel, amountHint);
        }
        if ((dirtyFlags & 0x6100000L) != 0L) {
            this.amountImplQuoteCurrencyNoLimitBinding.setEnabled(amountEnabled);
        }
        if ((dirtyFlags & 0x6010000L) != 0L) {
            this.amountImplQuoteCurrencyNoLimitBinding.setAmount(amount);
        }
        if ((dirtyFlags & 0x6000800L) != 0L) {
            // The LiveData objects themselves are passed to the included binding here, not their
            // current values.
            this.amountImplBaseCurrencyBinding.setEnabledData(ocoPriceEnabled);
        }
        if ((dirtyFlags & 0x6000100L) != 0L) {
            // All three price inputs receive the same market price step.
            this.amountImplBaseCurrencyBinding.setAmount(priceStep);
            this.amountImplQuoteCurrencyBinding.setAmount(priceStep);
            this.amountImplPriceQuoteCurrencyBinding.setAmount(priceStep);
        }
        if ((dirtyFlags & 0x6002000L) != 0L) {
            this.amountImplBaseCurrencyBinding.setAmountData(ocoPrice);
        }
        if ((dirtyFlags & 0x6000002L) != 0L) {
            this.amountImplQuoteCurrencyBinding.setEnabledData(priceEnabled);
        }
        if ((dirtyFlags & 0x6001000L) != 0L) {
            this.amountImplQuoteCurrencyBinding.setAmountData(price);
        }
        if ((dirtyFlags & 0x6000008L) != 0L) {
            this.amountImplPriceQuoteCurrencyBinding.setEnabledData(stopPriceEnabled);
        }
        if ((dirtyFlags & 0x6000200L) != 0L) {
            this.amountImplPriceQuoteCurrencyBinding.setAmountData(stopPrice);
        }
        if ((dirtyFlags & 0x6080000L) != 0L) {
            TextViewBindingAdapter.setText(tradeFeeLabel, feeText);
        }
        if ((dirtyFlags & 0x6400400L) != 0L) {
            TextViewBindingAdapter.setText(sidePriceLabel, sidePriceHint);
        }
        if ((dirtyFlags & 0x6000400L) != 0L) {
            TextViewBindingAdapter.setText(priceLabel, priceHint);
            TextViewBindingAdapter.setText(stopPriceLabel, stopHint);
            TextViewBindingAdapter.setText(volumeLabel, volumeText);
            TextViewBindingAdapter.setText(priceColumnLabel, priceColumnText);
        }
        if ((dirtyFlags & 0x6000010L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView17, distanceText);
        }
        // The included bindings run last, so they bind with the variables set on them just above
        // in this pass.
        executeBindingsOn(this.amountImplBaseCurrencyBinding);
        executeBindingsOn(this.amountImplPriceQuoteCurrencyBinding);
        executeBindingsOn(this.amountImplQuoteCurrencyBinding);
        executeBindingsOn(this.amountImplQuoteCurrencyNoLimitBinding);
    }
}
