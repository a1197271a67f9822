/*
 * Descending last-price order, obtained by handing the parent comparator its arguments swapped.
 */
package app.market.list;

import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

import kotlin.jvm.internal.Intrinsics;

public final class ReversedMarketLastPriceComparator extends MarketLastPriceComparator
{
	@Override
	public final int compare(MarketList newMarket, MarketList oldMarket)
	{
		Intrinsics.checkNotNullParameter(newMarket, "newMarket");
		Intrinsics.checkNotNullParameter(oldMarket, "oldMarket");

		// Swapping rather than negating stays correct even if the parent returns
		// Integer.MIN_VALUE.
		return super.compare(oldMarket, newMarket);
	}
}
