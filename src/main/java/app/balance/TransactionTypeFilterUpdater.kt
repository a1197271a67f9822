package app.balance

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment

/**
 * Replaces the view model's transaction type filter with the given string unchanged.
 */
fun BalanceDetailFragment.updateTransactionTypeFilter(it: String) {
    viewModel.transactionTypeFilter.value = it
}
