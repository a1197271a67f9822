package swaps.history

import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment

/** Refreshes the swap list after the destination currency filter changes. */
internal class DestCurrencyFilterAction(private val fragment: SwapsHistoryFragment) {
    suspend operator fun invoke() {
        // The new timestamp signals the refresh, and the current time keeps values changing.
        fragment.viewModel.timestamp.value = System.currentTimeMillis()
    }
}
