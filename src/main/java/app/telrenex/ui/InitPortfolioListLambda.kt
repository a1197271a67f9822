/*
 * Maps a module position to its loader. The id stored at that index in the fragment's moduleIds
 * picks which fragment loader builds the row's adapter model and optional text.
 */
package app.telrenex.ui

import io.nordadex.stadroid.telrenex.data.model.AdapterModel
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment
import com.exbito.app.R

class InitPortfolioListLambda(
    private val fragment: TelreNexFragment
) {


    suspend operator fun invoke(index: Int, ): Pair<AdapterModel, CharSequence?> {

        // An index outside moduleIds throws here, while an id with no branch gets an empty model
        // and null text.
        return when (fragment.moduleIds[index]){

            R.string.total_balance -> fragment.loadTotalBalance()
            R.string.changes_in_assets -> fragment.loadChangesInAssets()

            R.string.daily_profit_and_loss -> fragment.loadDailyProfit()

            R.string.cumulative_profit_and_loss ->fragment.loadCumulativeProfit()

            R.string.assets_distribution ->fragment.loadAssetsDistribution()
            else -> Pair(AdapterModel(null, null), null)
        }
    }
}
