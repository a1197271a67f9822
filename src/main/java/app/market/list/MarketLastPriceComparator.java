/*
 * Orders MarketList entries ascending by the last price in their market status; the Reversed
 * subclass swaps the arguments to get descending order.
 */
package app.market.list;

import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public class MarketLastPriceComparator implements Comparator<MarketList>
{
	@Override
	public int compare(MarketList newMarket, MarketList oldMarket)
	{
		Intrinsics.checkNotNullParameter(newMarket, "newMarket");
		Intrinsics.checkNotNullParameter(oldMarket, "oldMarket");

		// A null market status or last price throws NullPointerException here.
		return newMarket.getMarketStatus().getLast().compareTo(oldMarket.getMarketStatus().getLast());
	}
}
