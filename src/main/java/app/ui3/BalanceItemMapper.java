/*
 * Two-argument function that converts one BalanceOverview into its value in another currency from
 * a price list. The two currencies and the availability filter are fixed at construction. The
 * prices come first and the balance second; both are cast and null-checked before
 * TradeUtilsKt.getBalanceInCurrency does the conversion.
 */
package app.ui3;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BalanceItemMapper extends Lambda implements Function2 {
    public final AvailabilityFilter balanceType;
    public final Currency fromCurrency;
    public final Currency toCurrency;

    public BalanceItemMapper(Currency fromCurrency, Currency toCurrency, AvailabilityFilter balanceType) {
        super(2);
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.balanceType = balanceType;
    }

    @Override
    public final Object invoke(Object prices, Object balance) {
        // A wrongly typed argument throws ClassCastException here, before the null checks run.
        List priceList = (List) prices;
        BalanceOverview balanceOverview = (BalanceOverview) balance;
        Intrinsics.checkNotNullParameter(priceList, "priceList");
        Intrinsics.checkNotNullParameter(balanceOverview, "balance");
        return TradeUtilsKt.getBalanceInCurrency(balanceOverview, this.fromCurrency, this.toCurrency, priceList, this.balanceType);
    }
}
