package app.telrenex.ui

import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment

/**
 * Runs the same sequence as InvalidateAllModules, but uses the dateRange given here instead of
 * reading dateRangeLiveData.
 */
class ViewCreatedRefresher(val telreNexFragment: NewTelreNexFragment, val dateRange: Pair<String, String>) {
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
