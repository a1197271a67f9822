/*
 * Declares a coin details layout as paired label and value text views plus a MarketViewModel slot,
 * leaving the setter and the binding work to a subclass. The constructor only stores the views it
 * is given. Its parameter order differs from the field order, so a caller must follow the
 * signature, not the field list.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.MarketViewModel;

public abstract class MarketBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final MaterialTextView infoLabel;
    public final MaterialTextView explorerLabel;
    public final MaterialTextView symbolText;
    public final MaterialTextView totalSupplyLabel;
    public final MaterialTextView circulatingSupplyText;
    public final MaterialTextView coinNameText;
    public final MaterialTextView explorerText;
    public final MaterialTextView marketCapText;
    public final MaterialTextView marketCapLabel;
    public final MaterialTextView websiteText;
    public final MaterialTextView websiteLabel;
    public final MaterialTextView totalSupplyText;
    public final MaterialTextView circulatingSupplyLabel;
    /**
     * Protected so the subclass setter can store the model; this class never assigns it, so it
     * reads null until that setter runs.
     */
    protected MarketViewModel mMarketViewModel;

    public abstract void setMarketViewModel(MarketViewModel marketViewModel2);

    /**
     * Each argument goes straight into the field of the same name, with no null check.
     */
    public MarketBinding(Object _bindingComponent, View _root, MaterialTextView coinNameText2, MaterialTextView symbolText2, MaterialTextView circulatingSupplyText2, MaterialTextView explorerText2, MaterialTextView circulatingSupplyLabel2, MaterialTextView explorerLabel2, MaterialTextView infoLabel2, MaterialTextView marketCapLabel2, MaterialTextView totalSupplyLabel2, MaterialTextView websiteLabel2, MaterialTextView marketCapText2, MaterialTextView totalSupplyText2, MaterialTextView websiteText2) {
        // 3 is the count of local observable fields, the slots the base class keeps for values
        // that a subclass registers to watch.
        super(_bindingComponent, _root, 3);
        this.coinNameText = coinNameText2;
        this.symbolText = symbolText2;
        this.circulatingSupplyText = circulatingSupplyText2;
        this.explorerText = explorerText2;
        this.circulatingSupplyLabel = circulatingSupplyLabel2;
        this.explorerLabel = explorerLabel2;
        this.infoLabel = infoLabel2;
        this.marketCapLabel = marketCapLabel2;
        this.totalSupplyLabel = totalSupplyLabel2;
        this.websiteLabel = websiteLabel2;
        this.marketCapText = marketCapText2;
        this.totalSupplyText = totalSupplyText2;
        this.websiteText = websiteText2;
    }
}
