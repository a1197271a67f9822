/*
 * Passes each page of items of any type T to the ticket list fragment's adapter.
 */
package app.ticketing

import androidx.paging.PagingData
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketListFragment

suspend fun <T : Any> TicketListFragment.ticketListSetupObserver(it: PagingData<T>) {
    this.adapter.submitData(it)
}
