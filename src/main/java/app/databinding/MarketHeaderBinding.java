/*
 * Holds the views of a market header: a back button, an icon and eight text views for title,
 * subtitle, price, change, volume, high, low and last values, plus a MarketViewModel slot. The
 * getters hand out some of these fields under other names. A subclass implements setSettings and
 * setViewModel, while getViewModel just returns the stored field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.presentation.MarketViewModel;
import io.nordadex.stadroid.util.UserSettings;

public abstract class MarketHeaderBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final MaterialTextView changeText;
    public final ImageView iconView;
    public final MaterialTextView lastText;
    public final MaterialTextView volumeText;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView priceText;
    public final MaterialTextView lowText;
    public MarketViewModel marketViewModel;
    public final MaterialTextView highText;

    /**
     * Views arrive by position and marketViewModel is not set here, so getViewModel returns null
     * until the field is assigned. The 4 is the number of observable slots reserved.
     */
    public MarketHeaderBinding(final Object o, final View view, final ImageButton backButton, final MaterialTextView titleText, final MaterialTextView subtitleText, final MaterialTextView priceText, final MaterialTextView changeText, final MaterialTextView volumeText, final MaterialTextView highText, final MaterialTextView lowText, final MaterialTextView lastText, final ImageView iconView) {
        super(o, view, 4);
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.changeText = changeText;
        this.volumeText = volumeText;
        this.highText = highText;
        this.lowText = lowText;
        this.lastText = lastText;
        this.iconView = iconView;
    }

    // The header's views under their layout roles (MarketSummaryBinding maps them onto the fields above).
    public MaterialTextView getTextMarket() { return changeText; }
    /**
     * Keep this mismatch in mind when editing. For example, getTextChangePercent returns titleText
     * and getTextLastPrice returns volumeText, so callers change whatever view the constructor put
     * in that field.
     */
    public MaterialTextView getTextChangePercent() { return titleText; }
    public MaterialTextView getTextQuoteCurrency() { return highText; }
    public MaterialTextView getTextLastPrice() { return volumeText; }
    public ImageView getImageChangeArrow() { return iconView; }

    /**
     * Takes a UserSettings for the header's bindings. No field here holds it, so the implementing
     * subclass keeps it.
     */
    public abstract void setSettings(final UserSettings settings);

    public abstract void setViewModel(final MarketViewModel viewModel);

    public MarketViewModel getViewModel() {
        return marketViewModel;
    }
}
