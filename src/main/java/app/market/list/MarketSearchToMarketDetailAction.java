/*
 * Navigation directions from market search to market detail: they carry a market string, expose
 * the fixed action id and pack the market into a Bundle under the key "market" for the
 * destination.
 */
package app.market.list;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class MarketSearchToMarketDetailAction implements NavDirections
{
	public final String market;
	public final int actionId;

	public MarketSearchToMarketDetailAction(String market)
	{
		super();
		Intrinsics.checkNotNullParameter(market, "market");

		this.market = market;
		this.actionId = R.id.action_marketSearchFragment_to_marketDetail;
	}

	@Override
	public final Bundle getArguments()
	{
		Bundle localBundle = new Bundle();
		// Each call builds a fresh Bundle, so callers cannot alter the action's state through the
		// returned one.
		localBundle.putString("market", this.market);
		return localBundle;
	}


	@Override
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("ActionMarketSearchFragmentToMarketDetail(market=" + this.market + ')');
		return sb.toString();
	}

	@Override
	public final int getActionId()
	{
		return this.actionId;
	}

	@Override
	public final boolean equals(Object other)
	{
		if (this == other)
			return true;
		if (!(other instanceof MarketSearchToMarketDetailAction))
			return false;

		MarketSearchToMarketDetailAction o = (MarketSearchToMarketDetailAction)other;
		// Equality depends only on market; actionId is the same for every instance, so it is left
		// out.
		return (Intrinsics.areEqual(this.market, o.market));
	}

	@Override
	public final int hashCode()
	{
		// Consistent with equals: equal market strings give equal hashes.
		return this.market.hashCode();
	}
}
