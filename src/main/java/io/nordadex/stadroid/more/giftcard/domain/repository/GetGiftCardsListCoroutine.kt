/*
 * Fetches the filtered gift card list on the IO dispatcher.
 */
package io.nordadex.stadroid.more.giftcard.domain.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GiftCardRepository.getGiftCardsList(
    status: String,
    createdAt: String,
    cryptocurrencySymbol: String,
    role: String
) =
    withContext(Dispatchers.IO) {
        remoteDataSource.parseResult {
            // The four filter strings are forwarded unchanged and in this order.
            remoteDataSource.api.getGiftCardsList(status, createdAt, cryptocurrencySymbol, role)
        }
    }
