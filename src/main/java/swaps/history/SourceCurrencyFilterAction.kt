package swaps.history

import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment

/** Refreshes the swap list after the source currency filter changes. */
internal class SourceCurrencyFilterAction(private val fragment: SwapsHistoryFragment) {
    suspend operator fun invoke() {
        // The new timestamp signals the refresh, and the current time keeps values changing.
        fragment.viewModel.timestamp.value = System.currentTimeMillis()
    }
}
