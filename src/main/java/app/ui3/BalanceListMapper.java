/*
 * Two-argument function that pairs each supported balance with its value in a target currency. It
 * first keeps only the balances whose asset name passes LogicKt.isCurrencySupported. For each kept
 * balance it then resolves both currencies through getCurrency and calls
 * TradeUtilsKt.getBalanceInCurrency with the shared price list and availability filter.
 */
package app.ui3;

import io.nordadex.stadroid.data.LogicKt;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BalanceListMapper extends Lambda implements Function2 {
    public final AvailabilityFilter balanceType;
    public final Function1<String, Currency> getCurrency;
    public final String toCurrencySymbol;

    public BalanceListMapper(Function1<? super String, Currency> getCurrency, String toCurrencySymbol, AvailabilityFilter balanceType) {
        super(2);
        this.getCurrency = (Function1<String, Currency>) getCurrency;
        this.toCurrencySymbol = toCurrencySymbol;
        this.balanceType = balanceType;
    }

    @Override
    public final Object invoke(Object prices, Object balances) {
        List priceList = (List) prices;
        List balanceList = (List) balances;
        Intrinsics.checkNotNullParameter(priceList, "priceList");
        Intrinsics.checkNotNullParameter(balanceList, "balanceList");
        ArrayList result = new ArrayList();
        ArrayList supportedBalances = new ArrayList();
        // Unsupported assets are dropped here, so the result can be shorter than balanceList, and
        // an empty input gives an empty list.
        for (Object balance : balanceList) {
            if (LogicKt.isCurrencySupported(((BalanceOverview) balance).getAssetName())) {
                supportedBalances.add(balance);
            }
        }
        Iterator iterator = supportedBalances.iterator();
        while (iterator.hasNext()) {
            BalanceOverview balanceOverview = (BalanceOverview) iterator.next();
            // getCurrency is called twice per balance, once for the asset and once for
            // toCurrencySymbol; the result keeps the order of balanceList.
            result.add(new Pair(balanceOverview, TradeUtilsKt.getBalanceInCurrency(balanceOverview, this.getCurrency.invoke(balanceOverview.getAssetName()), this.getCurrency.invoke(this.toCurrencySymbol), priceList, this.balanceType)));
        }
        return result;
    }
}
