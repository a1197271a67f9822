/*
 * One-shot observer that picks the starting tab of the market pager once the market list first
 * arrives. It checks whether any market is a favorite, prefers the index the view model remembers,
 * and then removes all observers of the markets data for the view lifecycle owner so later updates
 * do not move the pager.
 */
package app.market.list;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MarketTabsInitialSelectionObserver implements Observer
{
	public final boolean showFavorite;
	public final View view;
	public final MarketTabsFragment fragment;
	public MarketTabsInitialSelectionObserver(boolean showFavorite, View view, MarketTabsFragment fragment)
	{

		this.showFavorite = showFavorite;
		this.view = view;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object it)
	{

		int markets;
		// Fallback index when no index is remembered: 1 when showFavorite is set, otherwise 0.
		int selection = this.showFavorite ? 1 : 0;

		View view = this.view;
		MarketTabsFragment fragment = this.fragment;
		List list = (List)it;
		MarketTabsFragment.Companion companion = MarketTabsFragment.Companion;

		Intrinsics.checkNotNullParameter(view, "$view");

		Intrinsics.checkNotNullParameter(fragment, "this$0");
		// A null emission is ignored and observers stay attached, so the next non-null list still
		// sets the tab.
		if (list != null)
		{
			ViewPager2 vp = (ViewPager2)view.findViewById(R.id.market_list_pager);
			boolean has = false;

			// The loop stops at the first favorite; an empty list leaves has false.
			if (true ^ list.isEmpty())
			{
				Iterator iterator = ((Iterable)list).iterator();
				while (true)
					if (iterator.hasNext())
					{
						if (!((Market)iterator.next()).isFavorite())
							continue;
						has = true;
						break;
					}
					else
					{
						break;
					}
			}
			// Worked cases: a remembered index of 2 always wins; with none remembered and a
			// favorite present, tab 0 is used; with none remembered and no favorites, the fallback
			// selection is used.
			if (!has || fragment.getViewModel().getLastSelectedIndex() != null)
			{
				Integer initialSelection = fragment.getViewModel().getLastSelectedIndex();
				markets = initialSelection != null ? initialSelection.intValue() : selection;
			}
			else
				markets = 0;
			// Passing false jumps to the page without a smooth scroll animation.
			vp.setCurrentItem(markets, false);
			fragment.getViewModel().markets.removeObservers(fragment.getViewLifecycleOwner());
		}

	}
}
