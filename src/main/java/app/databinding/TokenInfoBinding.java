/*
 * Fills a token info screen from a MarketViewModel. Coin name and symbol come from the base
 * currency, supplies from the token info with the base currency, and market cap from the token
 * info with the quote currency; website, explorer and info decide which rows show. Three LiveData
 * values are observed through slots 0 (token info), 1 (base currency) and 2 (quote currency).
 * onFieldChange turns a change in slot n into bit 1<<n, setMarketViewModel sets 0x8 and
 * invalidateAll sets 0x10. executeBindings tests masks of these bits so each change redraws only
 * the views that read it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.data.model.TokenInfo;
import io.nordadex.stadroid.market.presentation.MarketViewModel;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import app.ui3.BindingAdaptersKt;
import app.ui3.CoinUtilsKt;

public final class TokenInfoBinding extends MarketBinding {

    /**
     * Only text_token_info is keyed here. It has no binding expression and fills slot 14, after
     * the root ScrollView at 0 and the thirteen bound texts at 1–13.
     */
    public static final SparseIntArray VIEW_ID_KEYS = new SparseIntArray();
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;

    static {
        VIEW_ID_KEYS.put(R.id.text_token_info, 14);
    }

    public TokenInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_ID_KEYS));
    }

    private TokenInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[10]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[9]
                , (MaterialTextView) bindings[13]
                , (MaterialTextView) bindings[3]
                , (MaterialTextView) bindings[7]
                , (MaterialTextView) bindings[11]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[12]
                );
        this.coinNameText.setTag(null);
        this.symbolText.setTag(null);
        this.circulatingSupplyText.setTag(null);
        this.explorerText.setTag(null);
        this.circulatingSupplyLabel.setTag(null);
        this.explorerLabel.setTag(null);
        this.infoLabel.setTag(null);
        this.marketCapLabel.setTag(null);
        this.totalSupplyLabel.setTag(null);
        this.websiteLabel.setTag(null);
        this.marketCapText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.totalSupplyText.setTag(null);
        this.websiteText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are taken and cleared together under the lock, so a change landing mid-pass
            // schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MarketViewModel marketViewModel = mMarketViewModel;
        String tokenInfoWebsite = null;
        String tokenInfoExplorer = null;
        BigDecimal tokenInfoMarketCap = null;
        BigDecimal tokenInfoTotalSupply = null;
        BigDecimal tokenInfoCirculatingSupply = null;
        Currency baseCurrency = null;
        String baseCurrencySymbol = null;
        String baseCurrencyCoinName = null;
        Currency quoteCurrency = null;
        int websiteVisibility = 0;
        int infoVisibility = 0;
        int explorerVisibility = 0;
        int marketCapVisibility = 0;
        int totalSupplyVisibility = 0;
        int circulatingSupplyVisibility = 0;

        // 0x1f is any trigger bit. The bits from 0x20 upward only record which branch a pass took
        // and are never tested.
        if ((dirtyFlags & 0x1fL) != 0) {
            LiveData marketViewModelTokenInfo = null;
            if (marketViewModel != null) {
                marketViewModelTokenInfo = marketViewModel.getTokenInfoSuccess();
            }
            // Re-points slot 0 at the current view model's token info LiveData, and a null view
            // model clears the slot. LiveData changes arrive only while a lifecycle owner is set
            // on the binding.
            updateLiveDataRegistration(0, marketViewModelTokenInfo);
            TokenInfo tokenInfo = null;
            if (marketViewModelTokenInfo != null) {
                // tokenInfo is read on every pass that has any bit set, since the market cap and
                // supply blocks below also need it.
                tokenInfo = (TokenInfo) marketViewModelTokenInfo.getValue();
            }

            // 0x19 is token info, view model or full rebind: the cases where website, info and
            // explorer may have changed.
            long tokenInfoDirty = dirtyFlags & 0x19L;
            if (tokenInfoDirty != 0) {
                String tokenInfoInfo = null;
                if (tokenInfo != null) {
                    tokenInfoWebsite = tokenInfo.getWebsite();
                    tokenInfoInfo = tokenInfo.getInfo();
                    tokenInfoExplorer = tokenInfo.getExplorer();
                }
                // Only null hides a row; any other value shows it.
                boolean websiteMissing = tokenInfoWebsite == null;
                boolean infoMissing = tokenInfoInfo == null;
                boolean explorerMissing = tokenInfoExplorer == null;
                if (tokenInfoDirty != 0) {
                    dirtyFlags |= websiteMissing ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= infoMissing ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= explorerMissing ? 0x10000L : 0x8000L;
                }
                // Example: token info with a website but no explorer gives websiteVisibility
                // VISIBLE and explorerVisibility GONE. A null tokenInfo makes every value null, so
                // all rows are GONE.
                websiteVisibility = websiteMissing ? View.GONE : View.VISIBLE;
                // The info value is used only for infoLabel's visibility; this binding never sets
                // its text.
                infoVisibility = infoMissing ? View.GONE : View.VISIBLE;
                explorerVisibility = explorerMissing ? View.GONE : View.VISIBLE;
            }
            // 0x1d adds the quote currency bit, so a quote change re-reads market cap even though
            // its visibility is recomputed only under 0x19.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (tokenInfo != null) {
                    tokenInfoMarketCap = tokenInfo.getMarketCap();
                }
                long marketCapDirty = dirtyFlags & 0x19L;
                if (marketCapDirty != 0) {
                    boolean marketCapMissing = tokenInfoMarketCap == null;
                    if (marketCapDirty != 0) {
                        dirtyFlags |= marketCapMissing ? 0x400L : 0x200L;
                    }
                    marketCapVisibility = marketCapMissing ? View.GONE : View.VISIBLE;
                }
            }
            // 0x1b adds the base currency bit, because supply amounts are formatted with the base
            // currency and must re-read when it changes.
            if ((dirtyFlags & 0x1bL) != 0) {
                if (tokenInfo != null) {
                    tokenInfoTotalSupply = tokenInfo.getTotalSupply();
                    tokenInfoCirculatingSupply = tokenInfo.getCirculatingSupply();
                }
                long supplyDirty = dirtyFlags & 0x19L;
                if (supplyDirty != 0) {
                    boolean totalSupplyMissing = tokenInfoTotalSupply == null;
                    boolean circulatingSupplyMissing = tokenInfoCirculatingSupply == null;
                    if (supplyDirty != 0) {
                        dirtyFlags |= totalSupplyMissing ? 0x40L : 0x20L;
                    }
                    if ((dirtyFlags & 0x19L) != 0) {
                        dirtyFlags |= circulatingSupplyMissing ? 0x4000L : 0x2000L;
                    }
                    totalSupplyVisibility = totalSupplyMissing ? View.GONE : View.VISIBLE;
                    circulatingSupplyVisibility = circulatingSupplyMissing ? View.GONE : View.VISIBLE;
                }
            }
            // Slot 1 is re-pointed whenever supplies or the symbol may be redrawn; a null view
            // model clears it.
            if ((dirtyFlags & 0x1bL) != 0) {
                LiveData marketViewModelBaseCurrency = null;
                if (marketViewModel != null) {
                    marketViewModelBaseCurrency = marketViewModel.baseCurrency;
                }
                updateLiveDataRegistration(1, marketViewModelBaseCurrency);
                if (marketViewModelBaseCurrency != null) {
                    baseCurrency = (Currency) marketViewModelBaseCurrency.getValue();
                }
                if (baseCurrency != null) {
                    baseCurrencySymbol = baseCurrency.getSymbol();
                }
                // 0x1a is base currency, view model or full rebind; it leaves out a token info
                // change because the coin name depends only on the symbol.
                if ((dirtyFlags & 0x1aL) != 0) {
                    // The name is looked up from the symbol with the root view's context; a null
                    // base currency passes a null symbol.
                    baseCurrencyCoinName = CoinUtilsKt.getCoinName(baseCurrencySymbol, getRoot().getContext());
                }
            }
            if ((dirtyFlags & 0x1dL) != 0) {
                LiveData marketViewModelQuoteCurrency = null;
                if (marketViewModel != null) {
                    marketViewModelQuoteCurrency = marketViewModel.quoteCurrency;
                }
                // Slot 2 holds the quote currency, which only the market cap amount uses.
                updateLiveDataRegistration(2, marketViewModelQuoteCurrency);
                if (marketViewModelQuoteCurrency != null) {
                    quoteCurrency = (Currency) marketViewModelQuoteCurrency.getValue();
                }
            }
        }
        // Example: a base currency change alone sets 0x2, which passes 0x1a and 0x1b but not 0x19
        // or 0x1d. Name, symbol and supply amounts redraw while visibilities and market cap stay
        // as they are.
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinNameText, baseCurrencyCoinName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.symbolText, baseCurrencySymbol);
        }
        // Each row's label and value share one visibility, so they hide together; supply and
        // market cap values are set in the later blocks.
        if ((dirtyFlags & 0x19L) != 0) {
            this.circulatingSupplyText.setVisibility(circulatingSupplyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.explorerText, tokenInfoExplorer);
            this.explorerText.setVisibility(explorerVisibility);
            this.circulatingSupplyLabel.setVisibility(circulatingSupplyVisibility);
            this.explorerLabel.setVisibility(explorerVisibility);
            this.infoLabel.setVisibility(infoVisibility);
            this.marketCapLabel.setVisibility(marketCapVisibility);
            this.totalSupplyLabel.setVisibility(totalSupplyVisibility);
            this.websiteLabel.setVisibility(websiteVisibility);
            this.marketCapText.setVisibility(marketCapVisibility);
            this.totalSupplyText.setVisibility(totalSupplyVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.websiteText, tokenInfoWebsite);
            this.websiteText.setVisibility(websiteVisibility);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            // Both supply amounts get the base currency object, with its symbol as the last
            // argument.
            BindingAdaptersKt.setAmountWithCurrency(this.circulatingSupplyText, tokenInfoCirculatingSupply, baseCurrency, null, baseCurrencySymbol);
            BindingAdaptersKt.setAmountWithCurrency(this.totalSupplyText, tokenInfoTotalSupply, baseCurrency, null, baseCurrencySymbol);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            MaterialTextView marketCapView = this.marketCapText;
            // Market cap uses the quote currency but passes the app's USD string resource in the
            // symbol position, not a currency's symbol.
            BindingAdaptersKt.setAmountWithCurrency(marketCapView, tokenInfoMarketCap, quoteCurrency, null, marketCapView.getResources().getString(R.string.USD));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops pending bits; 0x10 alone passes every mask, so the pass
            // redraws all views.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        // Slot n maps to bit 1<<n, the bits the masks in executeBindings test: 0 is token info, 1
        // base currency and 2 quote currency.
        switch (localFieldId) {
            case 0:
                flag = 0x1L;
                break;
            case 1:
                flag = 0x2L;
                break;
            case 2:
                flag = 0x4L;
                break;
            default:
                // Only slots 0–2 are registered, so other slots report no change.
                return false;
        }
        // fieldId 0 means the whole observed value changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setMarketViewModel(MarketViewModel marketViewModel) {
        // The model is stored before the bit is set, so the pass this schedules reads the new
        // model and re-registers all three LiveData slots.
        this.mMarketViewModel = marketViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 39 is the id that setVariable routes to this setter.
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false; a value of the wrong type fails the cast with
        // ClassCastException.
        if (39 == variableId) { setMarketViewModel((MarketViewModel) variable); return true; }
        return false;
    }
}
