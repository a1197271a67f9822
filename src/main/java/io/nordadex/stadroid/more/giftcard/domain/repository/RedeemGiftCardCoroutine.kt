/*
 * Redeems a gift card on the IO dispatcher, sending its card number with the code.
 */
package io.nordadex.stadroid.more.giftcard.domain.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GiftCardRepository.redeem(
    cardNumber: String,
    code: String
) = withContext(Dispatchers.IO) {
    remoteDataSource.parseResult { remoteDataSource.api.redeem(cardNumber, code) }
}
