package app.giftcard.coroutines;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Casts both items to kotlin.Pair and passes their d() values as BigDecimal to a0.e.j, second item
 * first. Any other item type throws ClassCastException.
 */
public final class BalanceComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return app.util.AndroidUtils.compareDecimals((BigDecimal) ((kotlin.Pair) second).component2(), (BigDecimal) ((kotlin.Pair) first).component2());
    }
}
