package swaps.history

import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment

/** Refreshes the swap list by updating the view model's timestamp. */
internal class ObserverTimestampUpdater(private val fragment: SwapsHistoryFragment) {
    suspend operator fun invoke() {
        // The new timestamp signals the refresh, and the current time keeps values changing.
        fragment.viewModel.timestamp.value = System.currentTimeMillis()
    }
}
