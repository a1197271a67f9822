/*
 * Redraws the filter chips at once, then stamps the view model timestamp inside a coroutine.
 */
package swaps.history

import android.view.View

import androidx.lifecycle.lifecycleScope

import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment

import kotlinx.coroutines.launch

/** Refreshes the filter chips and the swap list. */
internal class SwapsObserverSetup(
    private val fragment: SwapsHistoryFragment,
    private val view: View,
) {
    operator fun invoke() {
        fragment.updateFilterChips(view)
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            ObserverTimestampUpdater(fragment)()
        }
    }
}
