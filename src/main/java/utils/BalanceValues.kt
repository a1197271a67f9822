package utils

import androidx.lifecycle.LiveData
import app.ui3.AvailabilityFilter
import app.ui3.combineBalances
import app.ui3.convertBalance
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price
import java.math.BigDecimal

/** Each balance with its value in [mainFiat] (app.ui3.combineBalances). */
fun balanceValues(
    currencies: List<Currency>, mainFiat: String, getCurrency: (String) -> Currency?,
    prices: LiveData<List<Price>>, balances: LiveData<List<BalanceOverview>>, filter: AvailabilityFilter,
): LiveData<List<Pair<BalanceOverview, BigDecimal>>> = combineBalances(currencies, mainFiat, getCurrency, prices, balances, filter)

/** [value] of [currency] in [toCurrency] at [prices] (-1 when it cannot be converted). */
fun calculateEquivalent(value: BigDecimal?, currency: Currency?, toCurrency: Currency?, prices: List<Price>?): BigDecimal =
    value.convertBalance(currency, toCurrency, prices)
