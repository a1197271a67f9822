package app.telrenex.ui

import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment

class OnViewCreatedLambda(
    private val fragment: TelreNexFragment
) {


    /**
     * Unlike the list loader, this never loads assets distribution.
     */
    suspend operator fun invoke() {
        fragment.loadTotalBalance()
        fragment.loadChangesInAssets()
        fragment.loadCumulativeProfit()
        fragment.loadDailyProfit()

    }
}
