package app.observers2;

import java.math.BigDecimal;
import java.util.Comparator;

import app.util.AndroidUtils;

/**
 * Raw Comparator: both elements must be kotlin.Pair whose d() is a BigDecimal, or the casts throw
 * ClassCastException.
 */
public final class AmountComparator<T> implements Comparator {
    // Arguments are swapped so pairs sort by descending amount.
    public final int compare(Object obj, Object obj2) {
        return AndroidUtils.compareDecimals((BigDecimal) ((kotlin.Pair) obj2).component2(), (BigDecimal) ((kotlin.Pair) obj).component2());
    }
}
