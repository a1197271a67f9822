/*
 * Descending order by volume times last price, made by passing the two markets to the parent
 * comparator in swapped order.
 */
package app.market.list;

import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

import kotlin.jvm.internal.Intrinsics;

public final class ReversedMarketVolumeComparator extends MarketVolumeComparator
{
	@Override
	public final int compare(MarketList newMarket, MarketList oldMarket)
	{
		Intrinsics.checkNotNullParameter(newMarket, "newMarket");
		Intrinsics.checkNotNullParameter(oldMarket, "oldMarket");

		// Equal products still return 0.
		return super.compare(oldMarket, newMarket);
	}
}
