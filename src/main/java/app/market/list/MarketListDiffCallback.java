/*
 * Supplies the identity and content checks that ComparatorCallback needs to update a sorted market
 * list and notify the given RecyclerView adapter, with ordering taken from the supplied
 * comparator.
 */
package app.market.list;

import androidx.recyclerview.widget.RecyclerView;

import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

import java.util.Comparator;

import app.ui4.ComparatorCallback;

import kotlin.jvm.internal.Intrinsics;

public final class MarketListDiffCallback extends ComparatorCallback
{
	public MarketListDiffCallback(Comparator<MarketList> comparator, RecyclerView.Adapter<?> adapter)
	{
		// The superclass takes the adapter first and the comparator second, the reverse of this
		// constructor's order; the adapter null check runs only after super has received it.
		super(adapter, comparator);
		Intrinsics.checkNotNullParameter(adapter, "adapter");
	}

	@Override
	public final boolean areContentsTheSame(Object oldItem, Object newItem)
	{
		MarketList first = (MarketList)oldItem;
		MarketList second = (MarketList)newItem;

		Intrinsics.checkNotNullParameter(first, "oldItem");
		Intrinsics.checkNotNullParameter(second, "newItem");

		// What counts as changed content is whatever MarketList.equals compares.
		return Intrinsics.areEqual(first, second);
	}

	@Override
	public final boolean areItemsTheSame(Object item1, Object item2)
	{

		MarketList first = (MarketList)item1;
		MarketList second = (MarketList)item2;

		Intrinsics.checkNotNullParameter(first, "item1");
		Intrinsics.checkNotNullParameter(second, "item2");

		// Two entries are the same item when their status reports the same market even if prices
		// differ, so a price update is treated as a changed item rather than a new one.
		return Intrinsics.areEqual(first.getMarketStatus().getMarket(), second.getMarketStatus().getMarket());
	}
}
