/*
 * Pager adapter that creates one MarketListFragment per entry in items, passing the pair's second
 * value plus the display flags, initial page and keepAlive to its factory. Each created page gets
 * a TabSelectionForwarder so strings reported by the page reach the tabs fragment's onQueryChanged
 * listener.
 */
package app.market.list;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.nordadex.stadroid.market.presentation.marketlist.MarketListFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment;

import java.util.List;

import kotlin.Pair;

public final class MarketTabsPagerAdapter extends FragmentStateAdapter
{
	public final MarketTabsFragment tabsFragment;
	public final List<Pair<String, String>> items;
	public final boolean showFavorites;
	public final boolean showSearch;
	public final boolean showFavoriteFirst;
	public final int initialPage;
	public final boolean keepAlive;

	public MarketTabsPagerAdapter(MarketTabsFragment tabsFragment, List<Pair<String, String>> items, boolean showFavorites, boolean showSearch, boolean showFavoriteFirst, int initialPage, boolean keepAlive)
	{
		// Building on the tabs fragment scopes the page fragments to its child fragment manager
		// and lifecycle.
		super(tabsFragment);
		this.tabsFragment = tabsFragment;
		this.items = items;
		this.showFavorites = showFavorites;
		this.showSearch = showSearch;
		this.showFavoriteFirst = showFavoriteFirst;
		this.initialPage = initialPage;
		this.keepAlive = keepAlive;
	}

	@Override
	public final int getItemCount()
	{
		// Page count equals the list size; the list is kept by reference, so changing it needs
		// matching adapter notifications.
		return this.items.size();
	}

	@Override
	public final Fragment createFragment(int position)
	{
		MarketListFragment.Companion companion = MarketListFragment.Companion;
		// component2 is the pair's second value; the first value is not used here.
		String cu = this.items.get(position).component2();
		MarketListFragment fragment = companion.newInstance(cu, this.showFavorites, this.showSearch, this.showFavoriteFirst, this.initialPage, this.keepAlive);
		MarketTabsFragment tabsFragment = this.tabsFragment;
		// The listener is assigned on the instance after newInstance rather than passed through
		// the factory.
		fragment.tabSelectionListener = new TabSelectionForwarder(tabsFragment);
		return (Fragment)fragment;
	}

}
