/*
 * Lists the eight sort orders a market list offers and maps each one to a new comparator. The
 * orders cover pair name, volume, last price and price change, each ascending or descending. Only
 * the two pair-name comparators take a Context.
 */
package app.market.list;

import android.content.Context;

import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

public enum SortOrder {
    PairAsc,
    PairDesc,
    VolAsc,
    VolDesc,
    PriceAsc,
    PriceDesc,
    ChangeAsc,
    ChangeDesc;

    /**
     * Builds a new comparator on each call. MarketListAdapter.sortMarkets compares class names
     * rather than instances, so sorting again by the same order does nothing there.
     */
    public final Comparator<MarketList> getComparator(Context context) {
        Comparator<MarketList> comparator;
        switch (this) {
            case PairAsc:
                comparator = new MarketNameComparator(context);
                break;
            case PairDesc:
                comparator = new ReversedMarketNameComparator(context);
                break;
            case VolAsc:
                comparator = new MarketVolumeComparator();
                break;
            case VolDesc:
                comparator = new ReversedMarketVolumeComparator();
                break;
            case PriceAsc:
                comparator = new MarketLastPriceComparator();
                break;
            case PriceDesc:
                comparator = new ReversedMarketLastPriceComparator();
                break;
            case ChangeAsc:
                comparator = new ChangeAscComparator();
                break;
            case ChangeDesc:
                comparator = new ChangeDescComparator();
                break;
            default:
                // Reached only by a constant that has no case above.
                throw new NoWhenBranchMatchedException();
        }
        return comparator;
    }
}
