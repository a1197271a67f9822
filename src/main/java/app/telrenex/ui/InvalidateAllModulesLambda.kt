/*
 * Reloads the portfolio and two modules in a fixed order, passing the current filter title to both
 * portfolio view model calls.
 */
package app.telrenex.ui

import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment

class InvalidateAllModulesLambda(
    private val fragment: TelreNexFragment
) {


    suspend operator fun invoke() {

        fragment.portfolioViewModel.refresh(fragment.filterTitle.value)
        fragment.loadChangesInAssets()
        fragment.portfolioViewModel.load(fragment.filterTitle.value)
        fragment.loadCumulativeProfit()

    }
}
