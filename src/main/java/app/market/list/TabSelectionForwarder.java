/*
 * One-argument function that relays a string from a market list page to the tabs fragment's
 * onQueryChanged listener, doing nothing when no listener is set.
 */
package app.market.list;

import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectionForwarder extends Lambda implements Function1
{
	public final MarketTabsFragment fragment;

	@Override
	public final Object invoke(Object value)
	{
		String query = (String)value;

		Intrinsics.checkNotNullParameter(query, "it");
		// The listener is read on each call, so one set after this forwarder was created is still
		// used.
		Function1<? super String, Unit> listener = this.fragment.onQueryChanged;

		if (listener != null)
			listener.invoke(query);
		return Unit.INSTANCE;
	}

	public TabSelectionForwarder(MarketTabsFragment fragment)
	{
		// Arity 1 matches the single string argument.
		super(1);
		this.fragment = fragment;
	}
}
