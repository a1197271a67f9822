/*
 * Reloads every dashboard module at once with the range currently in dateRangeLiveData: a wallet
 * refresh, then the total balance, then a view-model load for each date-ranged module followed by
 * its module getter.
 */
package app.telrenex.ui

import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment

class InvalidateAllModules(val telreNexFragment: NewTelreNexFragment) {
    fun invalidate()
    {
        telreNexFragment.walletViewModel.refresh()
        telreNexFragment.telreNexViewModel.loadTotalBalance()
        telreNexFragment.getTotalBalanceModule()
        // This is the same order as in ViewCreatedRefresher, which differs only in taking a fixed
        // range.
        telreNexFragment.telreNexViewModel
            .loadAssetsChanges(telreNexFragment.dateRangeLiveData.value)
        telreNexFragment.getTotalAssetsEstimationModule()
        telreNexFragment.telreNexViewModel
            .loadCumulativePnl(telreNexFragment.dateRangeLiveData.value)
        telreNexFragment.getCumulativePnlModule()

        telreNexFragment.telreNexViewModel
            .loadDailyPnl(telreNexFragment.dateRangeLiveData.value)
        telreNexFragment.getDailyPnlModule()
    }
}
