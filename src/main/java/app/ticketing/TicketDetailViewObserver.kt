/*
 * Hands a page of ticket messages to the fragment's adapter, then scrolls the message list to its
 * top.
 */
package app.ticketing

import android.view.View
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import io.nordadex.stadroid.more.model.TicketMessage
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment

suspend fun TicketDetailFragment.ticketDetailViewObserver(view: View, it: PagingData<TicketMessage>) {
    this.adapter.submitData(it)
    // post queues the scroll to run later on the view's thread, after pending layout work; both
    // lookups use safe calls, so nothing happens if the list view is absent.
    view.findViewById<RecyclerView>(R.id.ticket_messages_list)?.post {
        view.findViewById<RecyclerView>(R.id.ticket_messages_list)?.scrollToPosition(0)
    }
}
