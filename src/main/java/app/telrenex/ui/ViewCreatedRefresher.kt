/*
 * Runs the dashboard's full reload with a date range fixed at construction. It refreshes the
 * wallet, loads the total balance, then runs each date-ranged module's view-model load followed by
 * its module getter, in the same order as InvalidateAllModules.
 */
package app.telrenex.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment

/**
 * Because it is a suspend (CoroutineScope) -> Unit, an instance can be passed as a coroutine
 * block. invoke just calls refresh, which is not a suspend function and so never suspends.
 */
class ViewCreatedRefresher(val telreNexFragment: NewTelreNexFragment, val dateRange: Pair<String, String>) : suspend (CoroutineScope) -> Unit {
    /** As the Java observers launch it. */
    constructor(telreNexFragment: NewTelreNexFragment, dateRange: Pair<String, String>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(telreNexFragment, dateRange)
    override suspend fun invoke(scope: CoroutineScope) = refresh()
    fun refresh()
    {
        telreNexFragment.walletViewModel.refresh()
        telreNexFragment.telreNexViewModel.loadTotalBalance()
        telreNexFragment.getTotalBalanceModule()
        telreNexFragment.telreNexViewModel
            .loadAssetsChanges(dateRange)
        telreNexFragment.getTotalAssetsEstimationModule()
        telreNexFragment.telreNexViewModel
            .loadCumulativePnl(dateRange)
        telreNexFragment.getCumulativePnlModule()

        telreNexFragment.telreNexViewModel
            .loadDailyPnl(dateRange)
        telreNexFragment.getDailyPnlModule()
    }
}
