package app.ui3;

import android.content.Context;

import io.nordadex.stadroid.wallet.data.model.Currency;

import java.text.Collator;
import java.util.Comparator;

/**
 * Comparator that compares two Currencies by the names looked up from their symbols.
 * The names are fetched using the provided context and compared
 * using the provided Collator.
 */
public final class CurrencySymbolComparator implements Comparator {
    /**
     * Ordering follows the collator's rules on coin names, not on raw symbols.
     */
    public final Collator collator;
    public final Context context;

    /**
     * Creates a comparator from the given collator and context.
     *
     * @param collator the Collator used for comparing the names
     * @param context the Context used to fetch the coin names
     */
    public CurrencySymbolComparator(Collator collator, Context context) {
        this.collator = collator;
        this.context = context;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments must be Currency or the cast throws. Currencies with equal names compare
        // as 0.
        return collator.compare(CoinUtilsKt.getCoinName(((Currency) first).getSymbol(), context),
                                CoinUtilsKt.getCoinName(((Currency) second).getSymbol(), context));
    }
}
