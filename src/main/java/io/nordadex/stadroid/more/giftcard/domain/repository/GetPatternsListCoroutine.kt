/*
 * Fetches the pattern list with no arguments, running the remote call on the IO dispatcher.
 */
package io.nordadex.stadroid.more.giftcard.domain.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GiftCardRepository.getPatternsList() = withContext(Dispatchers.IO) {
    remoteDataSource.parseResult { remoteDataSource.api.getPatternsList() }
}
