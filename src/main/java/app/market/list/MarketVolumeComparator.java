/*
 * Orders markets ascending by traded volume multiplied by last price.
 */
package app.market.list;

import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

import java.math.BigDecimal;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public class MarketVolumeComparator implements Comparator<MarketList>
{
	// Volume in Quote currency. Not base!
	@Override
	public int compare(MarketList newMarket, MarketList oldMarket)
	{
		Intrinsics.checkNotNullParameter(newMarket, "newMarket");
		Intrinsics.checkNotNullParameter(oldMarket, "oldMarket");

		// Example: volume 10 at last price 2.5 gives 25.0; BigDecimal multiply keeps exact digits,
		// with a scale equal to the sum of both scales.
		BigDecimal newVolume = newMarket.getMarketStatus().getVolume().multiply(newMarket.getMarketStatus().getLast());
		Intrinsics.checkNotNullExpressionValue(newVolume, "this.multiply(other)");

		BigDecimal oldVolume = oldMarket.getMarketStatus().getVolume().multiply(oldMarket.getMarketStatus().getLast());
		Intrinsics.checkNotNullExpressionValue(oldVolume, "this.multiply(other)");

		// compareTo ignores scale, so 25.0 and 25.00 compare equal.
		return newVolume.compareTo(oldVolume);
	}

}
