/*
 * Extension on GiftCardRepository that fetches one gift card by id on the IO dispatcher.
 */
package io.nordadex.stadroid.more.giftcard.domain.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GiftCardRepository.getGiftCard(giftCardId: Long) = withContext(Dispatchers.IO) {
    remoteDataSource.parseResult { remoteDataSource.api.getGiftCard(giftCardId) }
}
