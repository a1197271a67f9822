/*
 * Issues a gift card on the IO dispatcher, sending both one-time codes and the quote token.
 */
package io.nordadex.stadroid.more.giftcard.domain.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GiftCardRepository.issueGiftCard(
    emailOtp: String,
    otp: String,
    quoteToken: String
) = withContext(Dispatchers.IO) {
    remoteDataSource.parseResult { remoteDataSource.api.issueGiftCard(emailOtp, otp, quoteToken) }
}
