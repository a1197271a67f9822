/*
 * Sends a donation for one charity, passing the stored JWT as the Authorization header.
 */
package charity.remote

import io.nordadex.stadroid.more.charity.data.model.Donate
import io.nordadex.stadroid.more.charity.data.model.DonationResponse

suspend fun SessionClearer.donateToCharity(
    charityId: Long,
    currencySymbol: String,
    amount: String,
): DonationResponse {
    // A missing token does not stop the request from being sent.
    val token = userSettings.getJwtToken() ?: ""
    val model = Donate(charityId, currencySymbol, amount)

    return apiService.donate(token, model)
}
