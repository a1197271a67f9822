/*
 * Orders rows by descending change by calling the ascending comparison with its two arguments
 * swapped.
 */
package app.market.list;

import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

public final class ChangeDescComparator extends ChangeAscComparator {
    @Override
    public final int compare(MarketList newMarket, MarketList oldMarket) {
        return super.compare(oldMarket, newMarket);
    }
}
