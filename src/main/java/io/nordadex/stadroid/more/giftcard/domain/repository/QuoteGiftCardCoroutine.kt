/*
 * Quotes a gift card issue on the IO dispatcher.
 */
package io.nordadex.stadroid.more.giftcard.domain.repository

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardIssue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Its return type is inferred from what parseResult returns.
 */
suspend fun GiftCardRepository.quoteGiftCard(
    giftCardIssue: GiftCardIssue
) = withContext(Dispatchers.IO) {
    remoteDataSource.parseResult { remoteDataSource.api.quoteGiftCard(giftCardIssue) }
}
