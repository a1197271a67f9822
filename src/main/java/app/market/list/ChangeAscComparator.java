/*
 * Orders market rows by ascending price change: each row's formatted change-percent text is turned
 * back into a float, and the two floats are compared.
 */
package app.market.list;

import app.ui3.TradeUtilsKt;
import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

import java.util.Comparator;

import kotlin.text.Regex;
import text.StringUtils;

public class ChangeAscComparator implements Comparator<MarketList> {
    @Override
    public int compare(MarketList newMarket, MarketList oldMarket) {
        String formatChangePercent = TradeUtilsKt.formatChangePercent(newMarket.getMarketStatus());
        // Drops every character except digits and dots, then restores a leading minus. For
        // example, "-2.5%" becomes "-2.5" and "+1.2%" becomes "1.2". The other row goes through
        // the same steps inline below.
        String newChange = (StringUtils.startsWith(formatChangePercent, "-", false) ? "-" : "") + new Regex("[^.\\d]").replace(formatChangePercent, "");
        String formatChangePercent2 = TradeUtilsKt.formatChangePercent(oldMarket.getMarketStatus());
        return Float.compare(Float.parseFloat(newChange), Float.parseFloat((!StringUtils.startsWith(formatChangePercent2, "-", false) ? "" : "-") + new Regex("[^.\\d]").replace(formatChangePercent2, "")));
    }
}
