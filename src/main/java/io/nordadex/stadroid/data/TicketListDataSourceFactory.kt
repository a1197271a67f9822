/*
 * Fetches ticket pages from the API by turning page numbers into start offsets.
 */
package io.nordadex.stadroid.data

class TicketListDataSourceFactory : ListingDataSourceFactory() {
    override suspend fun load(page: Int, pageSize: Int): StemeraldResponse<PagedList<Ticket>> {
        // Page 2 at size 20 requests from startId 40.
        return stemeraldApiClient.getTickets(pageSize = pageSize, startId = page * pageSize).await()
    }
}
