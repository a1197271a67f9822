package app.coroutines

import history.filter.ApplyFiltersCoroutine
import io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** After a filter chip is removed (AllTransactions*ChipClick): the view model's reset event, which redraws the chips and reloads. */
open class FilterRemovedCoroutine(private val fragment: AllTransactionsHistoryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ApplyFiltersCoroutine(fragment.viewModel).run()
}
class DepositFilterRemovedCoroutine(fragment: AllTransactionsHistoryFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : FilterRemovedCoroutine(fragment)
class WithdrawFilterRemovedCoroutine(fragment: AllTransactionsHistoryFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : FilterRemovedCoroutine(fragment)
class CryptoFilterRemovedCoroutine(fragment: AllTransactionsHistoryFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : FilterRemovedCoroutine(fragment)
class DateRangeFilterRemovedCoroutine(fragment: AllTransactionsHistoryFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : FilterRemovedCoroutine(fragment)

/** A tab switch with filters applied (TabSelectionListener): every filter cleared, then the reset event. */
class TabFilterResetCoroutine(private val fragment: AllTransactionsHistoryFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = history.filter.ClearFiltersCoroutine(fragment.viewModel).run()
}
