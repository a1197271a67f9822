/*
 * Picks, from a list of prices, the entry whose currency symbol equals the stored symbol, the same
 * search as the default branch of ActionHandler.apply.
 */
package app.support;

import io.nordadex.stadroid.wallet.data.model.Price;

import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;
import androidx.arch.core.util.Function;

public final class PriceBySymbolFunction implements Function {
    public final Object currencySymbol;

    public PriceBySymbolFunction(Object currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public final Object apply(Object input) {
        String currencySymbol = (String) this.currencySymbol;
        List<Price> prices = (List<Price>) input;
        Price price = null;
        if (prices != null) {
            // Walking from the end returns the last match: for [USD a, EUR b, USD c] and symbol
            // USD the result is c. A null list, an empty list or no match gives null, and areEqual
            // lets a null symbol match a null currency symbol.
            ListIterator<Price> iterator = prices.listIterator(prices.size());
            while (iterator.hasPrevious()) {
                Object previous = iterator.previous();
                Price it = (Price) previous;
                if (Intrinsics.areEqual(it.getCurrencySymbol(), currencySymbol)) {
                    price = (Price) previous;
                    break;
                }
            }
        }
        return price;
    }
}
