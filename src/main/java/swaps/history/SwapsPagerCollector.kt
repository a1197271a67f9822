package swaps.history

import androidx.paging.PagingData

import io.nordadex.stadroid.more.history.swaps.SwapsHistoryFragment

/** Submits each new page set to the swaps adapter. */
internal class SwapsPagerCollector(private val fragment: SwapsHistoryFragment) {
    suspend operator fun invoke(data: PagingData<Any>) {
        // submitData suspends while this page set stays active in the adapter.
        fragment.adapter.submitData(data)
    }
}
