/*
 * Fills a chart marker popup for a highlighted entry with the name, symbol, balance and percentage
 * of the asset whose percentage equals the entry's y value. refreshContent finds that asset in
 * topAssets by exact float comparison and tints the icon from colors at the same position. It
 * hides the balance fields for the localized "other" bucket. Every child view is read through
 * findCachedViewById, which fills viewCache as it goes. The base refreshContent call comes last,
 * and getOffset places the popup above and to the left of the point.
 */
package app.telrenex.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.exbito.app.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import io.nordadex.stadroid.telrenex.data.model.AssetModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.ui3.CoinUtilsKt;

public final class AssetDistributionMarkerView extends MarkerView {
    /**
     * Child views keyed by resource id; only findCachedViewById adds to it.
     */
    public LinkedHashMap<Integer, View> viewCache;
    public final List<AssetModel> assets;
    /**
     * Icon tint colors, read at the position of the matched asset in topAssets.
     */
    public final List<Integer> colors;
    public final ArrayList<AssetModel> topAssets;

    public AssetDistributionMarkerView(Context context, int layoutResource, List<AssetModel> assets, List<Integer> colors) {
        super(context, layoutResource);
        viewCache = new LinkedHashMap<>();
        this.assets = assets;
        this.colors = colors;
        this.topAssets = new ArrayList<>();
    }

    @Override
    public final void refreshContent(Entry entry, Highlight highlight) {
        // Only positive zero prints as "0.0" and gets the neutral color; other values pick by
        // whether y is below zero, e.g. -1.5 gives text_fail and 2.0 gives text_success.
        int backgroundChangeResource = "0.0".equals(String.valueOf(entry.getY())) ? R.color.content_area_background
                : entry.getY() < 0.0F ? R.color.text_fail : R.color.text_success;

        // The icon color follows the first asset whose percentage matches the entry.
        int index = 0;
        int position = 0;
        for (AssetModel asset : topAssets) {
            if (asset.getPercent().floatValue() == entry.getY()) {
                index = position;
                break;
            }
            position++;
        }
        // With no match the index stays 0, so colors must hold at least one entry or this get
        // throws.
        int color = colors.get(index);
        ((AppCompatImageView) findCachedViewById(R.id.currencyIcon)).setColorFilter(color);

        AssetModel asset = null;
        for (AssetModel item : topAssets) {
            if (item.getPercent().floatValue() == entry.getY()) {
                asset = item;
                break;
            }
        }

        String symbol = String.valueOf(asset != null ? asset.getName() : null);
        // When the asset name is the localized "other" string, the symbol shown is the literal
        // text Other.
        if (Objects.equals(symbol, getContext().getString(R.string.other))) {
            symbol = null;
        }
        if (symbol == null) {
            symbol = "Other";
        }
        TextView currencyName = (AppCompatTextView) findCachedViewById(R.id.currencyName);
        String coinName = CoinUtilsKt.getCoinName(asset != null ? asset.getName() : null, getContext());
        // A coin name reported as not detected falls back to the localized "other" label.
        if (Objects.equals(coinName, getContext().getString(R.string.not_detected))) {
            coinName = null;
        }
        currencyName.setText(coinName == null ? getContext().getString(R.string.other) : coinName);
        ((AppCompatTextView) findCachedViewById(R.id.symbolText)).setText(symbol);
        // For the "other" bucket the balance, its label and its symbol are all hidden.
        boolean isOther = Objects.equals(asset != null ? asset.getName() : null, getContext().getString(R.string.other));
        View totalBalance = (AppCompatTextView) findCachedViewById(R.id.totalBalance);
        totalBalance.setVisibility(!isOther ? View.VISIBLE : View.GONE);
        View totalBalanceLabel = (AppCompatTextView) findCachedViewById(R.id.totalBalanceLabel);
        totalBalanceLabel.setVisibility(!isOther ? View.VISIBLE : View.GONE);
        View balanceSymbol = (AppCompatTextView) findCachedViewById(R.id.balanceSymbol);
        balanceSymbol.setVisibility(isOther ? View.GONE : View.VISIBLE);
        ((AppCompatTextView) findCachedViewById(R.id.totalBalance)).setText(String.valueOf(asset != null ? asset.getMain() : null));
        ((AppCompatTextView) findCachedViewById(R.id.balanceSymbol)).setText(symbol);
        TextView assetPercentage = (AppCompatTextView) findCachedViewById(R.id.assetPercentage);
        BigDecimal percent = null;
        if (asset != null && asset.getPercent() != null) {
            // Rounds half up to two places, e.g. 12.345 becomes 12.35; with no asset or no
            // percent, percent stays null.
            percent = asset.getPercent().setScale(2, RoundingMode.HALF_UP);
        }
        assetPercentage.setText(new StringBuilder().append(percent).append('%').toString());
        ((AppCompatTextView) findCachedViewById(R.id.assetPercentage)).setTextColor(
                ContextCompat.getColor(getContext(), backgroundChangeResource));

        // The base call measures and lays out the marker, so it must run after the texts change
        // for the popup to fit the new content.
        super.refreshContent(entry, highlight);
    }

    // Looks up a child view once and keeps it for later calls.
    public final View findCachedViewById(int id) {
        LinkedHashMap<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // Only non-null results are cached, so an id absent from the layout is searched again on
        // every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public MPPointF getOffset() {
        // Shifting by the full width and height puts the popup's bottom-right corner on the
        // highlighted point.
        return new MPPointF(-getWidth(), -(float) getHeight());
    }
}
