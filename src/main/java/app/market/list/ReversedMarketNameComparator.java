/*
 * Descending, case- and accent-insensitive order by pair display name, reusing the parent's
 * collator comparison with the two markets swapped.
 */
package app.market.list;

import android.content.Context;

import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

import kotlin.jvm.internal.Intrinsics;

public final class ReversedMarketNameComparator extends MarketNameComparator
{
	public ReversedMarketNameComparator(Context context)
	{
		super(context);

		// The parent constructor has already stored the context before this check runs.
		Intrinsics.checkNotNullParameter(context, "context");
	}

	@Override
	public final int compare(MarketList newMarket, MarketList oldMarket)
	{
		Intrinsics.checkNotNullParameter(newMarket, "newMarket");
		Intrinsics.checkNotNullParameter(oldMarket, "oldMarket");

		// Markets the parent treats as equal stay equal here.
		return super.compare(oldMarket, newMarket);
	}
}
