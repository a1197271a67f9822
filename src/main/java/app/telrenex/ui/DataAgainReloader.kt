/*
 * Reloads one dashboard module of a TelreNexFragment, chosen by the string resource id of its
 * title, then asks the fragment's adapter to redraw that module's row. The row position is the
 * title id's index in moduleIds, so that list and the adapter rows must be in the same order.
 */
package app.telrenex.ui

import com.exbito.app.R
import io.nordadex.stadroid.telrenex.data.model.AdapterModel
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment

class DataAgainReloader(val titleId: Int, val telreNexFragment: TelreNexFragment) {
    suspend fun reload() {
        when (titleId) {


            // Every branch first nulls its own cached field. The date-ranged modules then start a
            // view-model load with the fragment's current date range, which is null if the
            // LiveData has not been set.
            R.string.total_balance -> {
                telreNexFragment.cachedTotalBalance = null
                telreNexFragment.getTotalBalanceModule()
            }

            R.string.changes_in_assets -> {
                telreNexFragment.cachedAssetsChanges = null
                telreNexFragment.telreNexViewModel
                    .loadAssetsChanges(telreNexFragment.dateRangeLiveData.value)
                telreNexFragment.getTotalAssetsEstimationModule()
            }

            R.string.cumulative_profit_and_loss -> {
                telreNexFragment.cachedCumulativePnl = null
                telreNexFragment.telreNexViewModel
                    .loadCumulativePnl(telreNexFragment.dateRangeLiveData.value)
                telreNexFragment.getCumulativePnlModule()
            }

            R.string.daily_profit_and_loss -> {
                telreNexFragment.cachedDailyPnl = null
                telreNexFragment.telreNexViewModel
                    .loadDailyPnl(telreNexFragment.dateRangeLiveData.value)
                telreNexFragment.getDailyPnlModule()
            }

            // Assets distribution only has its cache cleared; no load or module call is made for
            // it here.
            R.string.assets_distribution -> {
                telreNexFragment.cachedAssetsDistribution = null
            }

            else -> AdapterModel(null, null)
        }
        // the module's row shows what was reloaded (its bind reads the module's cache, filled above)
        telreNexFragment.adapter?.notifyItemChanged(telreNexFragment.moduleIds.indexOf(titleId))
    }
}
