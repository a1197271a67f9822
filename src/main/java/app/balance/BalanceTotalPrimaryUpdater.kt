/*
 * Shows the chosen balance converted into the primary currency, totalled over the active wallets
 * with BalanceFilter.All, in the primary total text view.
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

fun BalanceDetailFragment.updateTotalPrimary(balance: BalanceOverview, primaryCurrency: Currency?, activeWallets: List<BalanceOverview>) {
    // The source currency is found by asset name, and the target currency is fetched again from
    // the repository by symbol instead of using primaryCurrency directly.
    val assetCurrency = viewModel.currencyRepository.getCurrency(balance.assetName)
    // orDefault is given zero as its fallback before the amount is formatted for primaryCurrency,
    // which may be null.
    val total: BigDecimal = ViewInflater.orDefault(
        BalanceUtils.calculateTotal(
            balance,
            assetCurrency,
            viewModel.currencyRepository.getCurrency(primaryCurrency?.symbol),
            activeWallets,
            BalanceFilter.All
        ),
        BigDecimal.ZERO
    )
    (findCachedViewById(ViewIds.text_wallet_total_primary_amount) as AppCompatTextView).text =
        NumberTextFormatter.format(BalanceUtils.formatAmount(total, primaryCurrency))
}
