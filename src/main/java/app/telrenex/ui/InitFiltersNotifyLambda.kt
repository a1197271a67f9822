/*
 * Rebinds the whole adapter, then after a pause re-notifies the filters row with the given label
 * as payload.
 */
package app.telrenex.ui

import com.exbito.app.R
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment
import kotlinx.coroutines.delay

class InitFiltersNotifyLambda(
    private val fragment: TelreNexFragment,
    private val selectedFilter: String?
) {


    suspend operator fun invoke() {
        fragment.adapter?.notifyDataSetChanged()
        // Unlike the filter initialiser, this suspends the caller for the pause instead of
        // launching a coroutine.
        delay(200)
        fragment.adapter?.notifyItemChanged(
            fragment.moduleIds.indexOf(R.string.filters),
            selectedFilter
        )

    }


}
