package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.MarketViewModel;

/**
 * Base binding for market statistics: thirteen text views filled from one MarketViewModel.
 */
public abstract class MarketBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialTextView askText;
    public final MaterialTextView bidText;
    public final MaterialTextView changeText;
    public final MaterialTextView closeText;
    public final MaterialTextView highText;
    public final MaterialTextView lastPriceText;
    public final MaterialTextView lowText;
    public final MaterialTextView marketCapText;
    public final MaterialTextView openText;
    public final MaterialTextView rankText;
    public final MaterialTextView spreadText;
    public final MaterialTextView supplyText;
    public final MaterialTextView volumeText;
    public MarketViewModel marketViewModel;

    public abstract void setMarketViewModel(MarketViewModel marketViewModel2);

    public MarketBinding(Object _bindingComponent, View _root, MaterialTextView lastPriceText2, MaterialTextView changeText2, MaterialTextView highText2, MaterialTextView lowText2, MaterialTextView volumeText2, MaterialTextView bidText2, MaterialTextView askText2, MaterialTextView openText2, MaterialTextView closeText2, MaterialTextView spreadText2, MaterialTextView marketCapText2, MaterialTextView supplyText2, MaterialTextView rankText2) {
        // 3 is the number of observable fields a subclass can register, so its local field ids
        // must be 0 to 2.
        super(_bindingComponent, _root, 3);
        this.lastPriceText = lastPriceText2;
        this.changeText = changeText2;
        this.highText = highText2;
        this.lowText = lowText2;
        this.volumeText = volumeText2;
        this.bidText = bidText2;
        this.askText = askText2;
        this.openText = openText2;
        this.closeText = closeText2;
        this.spreadText = spreadText2;
        this.marketCapText = marketCapText2;
        this.supplyText = supplyText2;
        this.rankText = rankText2;
    }
}
