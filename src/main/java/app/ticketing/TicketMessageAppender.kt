package app.ticketing

import androidx.paging.PagingData
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.model.TicketMessage
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment

suspend fun TicketDetailFragment.ticketMessageAppender(it: ApiResult<TicketMessage>) {
    // Put the new message on top and resubmit everything as one static page
    val latestItemsList = this.adapter.snapshot().toMutableList()
    // Only ApiResult.Success is accepted; any other result throws here. Example: [a, b] becomes
    // [new, a, b].
    latestItemsList.add(0, (it as ApiResult.Success).response)
    // A static page stops further loading, and any unloaded null placeholder throws at the !!.
    this.adapter.submitData(
        PagingData.from(
            latestItemsList.map { message -> message!! }
        )
    )
}

/** The sent message as UploadResultHandler launches it on the fragment's scope. */
class TicketMessageAppender(private val fragment: TicketDetailFragment, private val result: ApiResult<*>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.ticketMessageAppender(result as ApiResult<TicketMessage>)
}
