/*
 * Does the same work as updateTotalPrimary but for the secondary currency, and writes to the
 * secondary total view.
 */
package app.balance

import androidx.appcompat.widget.AppCompatTextView

import balances.BalanceFilter
import balances.BalanceUtils

import com.exbito.app.R.id as ViewIds

import formatting.NumberTextFormatter

import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment

import views.ViewInflater

import java.math.BigDecimal

fun BalanceDetailFragment.updateTotalSecondary(balance: BalanceOverview, secondaryCurrency: Currency?, activeWallets: List<BalanceOverview>) {
    // calculateTotal converts from this asset's currency to the one the repository returns for
    // secondaryCurrency's symbol, or for a null symbol when secondaryCurrency is null.
    val assetCurrency = viewModel.currencyRepository.getCurrency(balance.assetName)
    // The total is formatted for secondaryCurrency after orDefault, with zero as its fallback.
    val total: BigDecimal = ViewInflater.orDefault(
        BalanceUtils.calculateTotal(
            balance,
            assetCurrency,
            viewModel.currencyRepository.getCurrency(secondaryCurrency?.symbol),
            activeWallets,
            BalanceFilter.All
        ),
        BigDecimal.ZERO
    )
    (findCachedViewById(ViewIds.text_wallet_total_secondary_amount) as AppCompatTextView).text =
        NumberTextFormatter.format(BalanceUtils.formatAmount(total, secondaryCurrency))
}
