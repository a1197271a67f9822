/*
 * Issues a gift card from a quoteToken plus the emailOtp and otp values, all sent as form fields.
 */
package app.session6

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt

class IssueGiftCardCoroutine(
    private val repository: ParseSessionRepository,
    private val emailOtp: String,
    private val otp: String,
    private val quoteToken: String
) {

    suspend operator fun invoke(): GiftCardReceipt {
        // A missing token becomes an empty string, and the request is still made.
        val jwtToken = repository.userSettings.getJwtToken() ?: ""
        return repository.apiService.issueGiftCard(
            jwtToken = jwtToken,
            emailOtp = emailOtp,
            otp = otp,
            quoteToken = quoteToken
        )
    }
}
