/*
 * Orders markets alphabetically by display pair name, built as base coin name, a slash, then quote
 * coin name, with each name resolved through CoinUtilsKt using the stored Context.
 */
package app.market.list;

import android.content.Context;

import app.ui3.CoinUtilsKt;

import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public class MarketNameComparator implements Comparator<MarketList>
{
	public final Context context;

	public MarketNameComparator(Context context)
	{
		Intrinsics.checkNotNullParameter(context, "context");

		this.context = context;
	}

	@Override
	public int compare(MarketList newMarket, MarketList oldMarket)
	{
		Intrinsics.checkNotNullParameter(newMarket, "newMarket");
		Intrinsics.checkNotNullParameter(oldMarket, "oldMarket");

		// A new Collator for the current default locale is made on every comparison, so a locale
		// change takes effect on the next sort.
		Collator collator = Collator.getInstance(Locale.getDefault());
		Intrinsics.checkNotNullExpressionValue(collator, "getInstance(Locale.getDefault())");
		// Strength 0 is PRIMARY: case and accent differences are ignored, so names differing only
		// in case compare equal.
		collator.setStrength(0);

		return collator.compare((CoinUtilsKt.getCoinName(newMarket.getMarket().getBaseCurrencySymbol(), this.context) + '/' + CoinUtilsKt.getCoinName(newMarket.getMarket().getQuoteCurrencySymbol(), this.context)),
				(CoinUtilsKt.getCoinName(oldMarket.getMarket().getBaseCurrencySymbol(), this.context) + '/' + CoinUtilsKt.getCoinName(oldMarket.getMarket().getQuoteCurrencySymbol(), this.context)));
	}
}
