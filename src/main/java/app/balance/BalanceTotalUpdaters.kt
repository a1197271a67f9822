package app.balance

import androidx.appcompat.widget.AppCompatTextView
import app.banking.ui.stripTrailingZeros
import app.ui3.convertBalance
import app.ui3.formatAmount
import com.exbito.app.R
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment

// Collectors of the price list on the balance detail screen: the balance's total (available plus
// frozen) in a representative currency, in the primary and the secondary total
fun BalanceTotalPrimaryUpdater(balance: BalanceOverview, fragment: BalanceDetailFragment, currency: Currency?): suspend (List<Price>) -> Unit =
    { showTotalIn(balance, fragment, currency, it, R.id.text_wallet_total_primary_amount) }

fun BalanceTotalSecondaryUpdater(balance: BalanceOverview, fragment: BalanceDetailFragment, currency: Currency?): suspend (List<Price>) -> Unit =
    { showTotalIn(balance, fragment, currency, it, R.id.text_wallet_total_secondary_amount) }

private fun showTotalIn(balance: BalanceOverview, fragment: BalanceDetailFragment, currency: Currency?, prices: List<Price>, id: Int) {
    val from = fragment.viewModel.useCurrencyUseCase.getCurrency(balance.assetName)
    (fragment.findCachedView(id) as? AppCompatTextView)?.text =
        balance.available.add(balance.freeze).convertBalance(from, currency, prices).formatAmount(currency).stripTrailingZeros()
}

// A newly chosen network starts its history from the top of the list
fun NetworkSelectionCollector(fragment: BalanceDetailFragment): suspend (String?) -> Unit = { TransactionsScrollToTopHandler(fragment).invoke() }
