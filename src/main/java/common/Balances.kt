package common

import androidx.lifecycle.LiveData
import app.ui3.AvailabilityFilter
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price
import java.math.BigDecimal

/** Each balance with its value in [mainFiat] (app.ui3.combineBalances under the names the gift card picker uses). */
fun combineBalances(
    currencies: List<Currency>,
    mainFiat: String,
    getCurrencyName: (String) -> Currency?,
    simplePrices: LiveData<List<Price>>,
    balanceOverviewList: LiveData<List<BalanceOverview>>,
    availabilityFilter: AvailabilityFilter,
): LiveData<List<Pair<BalanceOverview, BigDecimal>>> =
    app.ui3.combineBalances(currencies, mainFiat, getCurrencyName, simplePrices, balanceOverviewList, availabilityFilter)

/** Runs of whitespace become one space, ends trimmed. */
fun collapseSpaces(text: String): String = text.trim().replace(Regex("\\s+"), " ")
