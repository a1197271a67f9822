/*
 * Hands a paging stream of donations to the adapter after filling each item's charity name from
 * the fragment's charity list.
 */
package app.charity

import androidx.paging.PagingData
import androidx.paging.map
import io.nordadex.stadroid.more.charity.data.model.DonationResponse
import io.nordadex.stadroid.more.charity.presentation.CharityHistoryFragment

class DonationHistoryCollector(
    private val adapter: DonationHistoryAdapter,
    private val fragment: CharityHistoryFragment,
) {
    suspend fun collect(paging: PagingData<DonationResponse>) {
        // A new resolver is built for each item as it is mapped; submitData suspends while this
        // paging generation is active.
        adapter.submitData(paging.map { DonationCharityNameResolver(fragment).resolve(it) })
    }
}
