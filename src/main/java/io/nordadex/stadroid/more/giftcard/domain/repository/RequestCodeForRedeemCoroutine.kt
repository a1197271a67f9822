/*
 * Requests a redeem code for one card number through the remote source on the IO dispatcher.
 */
package io.nordadex.stadroid.more.giftcard.domain.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GiftCardRepository.requestCodeForRedeem(
    cardNumber: String
) = withContext(Dispatchers.IO) {
    remoteDataSource.parseResult { remoteDataSource.api.requestCodeForRedeem(cardNumber) }
}
