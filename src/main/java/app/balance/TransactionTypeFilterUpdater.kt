/*
 * Sets the chosen transaction type on the view model, either directly or through a coroutine-body
 * class that makes the same update.
 */
package app.balance

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment

fun BalanceDetailFragment.updateTransactionTypeFilter(it: String) {
    viewModel.selectedType.value = it
}

/** The chosen side as BalanceDetailLaunchHandler launches it on the fragment's scope. */
class TransactionTypeFilterUpdater(private val fragment: BalanceDetailFragment, private val type: String, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument goes unused, and the call only forwards the stored type.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.updateTransactionTypeFilter(type)
}
