/*
 * Fetches one page of donations, sending the stored JWT or an empty Authorization value.
 */
package charity.remote

import io.nordadex.stadroid.more.charity.data.model.DonationResponse

suspend fun SessionClearer.getDonations(page: Int): List<DonationResponse> {
    val token = userSettings.getJwtToken() ?: ""
    return apiService.listDonations(token, page)
}
