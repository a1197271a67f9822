/*
 * Function taking a market string selected on the search screen; when showFavorite is set it
 * navigates from the search fragment to market detail with that market as argument, and otherwise
 * it only checks that the fragment is non-null.
 */
package app.market.list;

import io.nordadex.stadroid.market.presentation.marketlist.MarketSearchFragment;

import java.util.Objects;

import app.util.FragmentExtensions;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class MarketSearchSelectionHandler extends Lambda implements Function1
{
	public final boolean showFavorite;
	public final MarketSearchFragment fragment;

	@Override
	public final Object invoke(Object value)
	{
		String market = (String)value;

		Intrinsics.checkNotNullParameter(market, "market");

		if (this.showFavorite)
		{
			MarketSearchToMarketDetailAction action = new MarketSearchToMarketDetailAction(market);
			FragmentExtensions.findNavController(this.fragment).navigate(action);
		}
		else
		{
			Objects.requireNonNull(this.fragment);
		}
		// Returns Unit because this implements a Kotlin one-argument function.
		return Unit.INSTANCE;
	}

	public MarketSearchSelectionHandler(boolean showFavorite, MarketSearchFragment fragment)
	{
		// The arity passed to Lambda is 1, matching the single market argument.
		super(1);

		this.showFavorite = showFavorite;
		this.fragment = fragment;
	}
}
