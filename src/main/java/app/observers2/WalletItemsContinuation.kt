/*
 * Rebuilds the view model's balance overview feed from two sources: the price list, observed as
 * LiveData, and the balance overviews. Each time either source changes, every supported asset that
 * has a price is valued in USDT. The overviews then come out sorted by that value, largest first.
 * Without a positive USDT price, the list is empty.
 */
package app.observers2

import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import io.nordadex.stadroid.data.CombinedLiveData
import io.nordadex.stadroid.data.isCurrencySupported
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import java.math.BigDecimal
import java.math.MathContext

fun walletItems(viewModel: DashboardViewModel) {
    val balances = viewModel.balanceOverViewUseCase.observeBalanceOverviews()

    viewModel.balanceOverviews = CombinedLiveData(
        viewModel.priceListUseCase.repository.prices.asLiveData(),
        balances
    ) { prices, balances ->
        val tetherPrice = prices.findLast { it.currencySymbol == "USDT" }

        val result = arrayListOf<Pair<BalanceOverview, BigDecimal>>()

        if (tetherPrice != null && tetherPrice.ticker > BigDecimal.ZERO) {
            for (overview in balances) {
                if (overview.assetName.isCurrencySupported()) {
                    prices.findLast { it.currencySymbol == overview.assetName }?.let { price ->
                        val currency = viewModel.useCurrencyUseCase.getCurrency(overview.assetName)
                        val assets = price.ticker.multiply(overview.available.add(overview.freeze))
                        // Keeps 34 significant digits: price 2.50 × (1.0 + 0.5) = 3.750, divided by
                        // 1.25, gives 3.0.
                        var usdtAvailable = assets.divide(tetherPrice.ticker, MathContext.DECIMAL128)

                        // Shifts by the difference in normalization scales, so an asset scale of 8
                        // against a USDT scale of 6 multiplies by 10^2; a missing currency counts
                        // as scale 0.
                        usdtAvailable =
                            usdtAvailable.scaleByPowerOfTen(
                                (currency?.normalizationScale
                                    ?: 0) - (viewModel.useCurrencyUseCase.getCurrency(
                                    tetherPrice.currencySymbol
                                )?.normalizationScale ?: 0)
                            )
                        result.add(Pair(overview, usdtAvailable))
                    }
                }
            }
        }

        result
    }.map { items -> items.sortedByDescending { it.second }.map { it.first } }
}
