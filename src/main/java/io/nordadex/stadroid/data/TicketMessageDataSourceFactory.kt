/*
 * Fetches pages of messages for the one ticket fixed at construction, through the shared API
 * client.
 */
package io.nordadex.stadroid.data

class TicketMessageDataSourceFactory(
    private val ticketId: Int
) : ListingDataSourceFactory() {
    override suspend fun load(page: Int, pageSize: Int): StemeraldResponse<PagedList<TicketMessage>> {
        // startId is page times pageSize, so page 3 at size 10 starts at 30.
        return stemeraldApiClient.getTicketMessages(
            ticketId = ticketId,
            pageSize = pageSize,
            startId = page * pageSize
        ).await()
    }
}
