/*
 * Formats chart axis values as prices rounded to the current market's price step. The market is
 * read from the fragment's view model on every call, so the format follows a market change.
 */
package app.market.depth;

import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment;

import java.math.BigDecimal;

public final class PriceAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final MarketDepthFragment fragment;

    @Override
    public final String getFormattedValue(float value) {
        // Going through String.valueOf gives the float's short decimal form. For example, 0.1f
        // becomes 0.1, where the exact binary value would give a long expansion.
        BigDecimal price = new BigDecimal(String.valueOf(value));
        MarketDepthFragment marketDepthFragment = this.fragment;
        Market market = (Market) marketDepthFragment.getViewModel().market.getValue();
        // With no market loaded, a null step is passed to formatToStep.
        return TradeUtilsKt.formatToStep(price, market != null ? market.getPriceStep() : null);
    }

    public PriceAxisFormatter(MarketDepthFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
