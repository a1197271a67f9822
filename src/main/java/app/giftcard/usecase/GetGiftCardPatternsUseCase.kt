package app.giftcard.usecase

import app.session.SessionRepository
import app.session.getPatternsList
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern
import kotlinx.coroutines.withContext

/**
 * The gift-card use case: holds the gift-card repository; the patterns (LIST apiv2/gift-cards/pattern)
 * load on its IO dispatcher.
 */
class GetGiftCardPatternsUseCase(@JvmField val repository: SessionRepository) {
    suspend fun getGiftCardPatterns(): ApiResult<List<GiftCardPattern>> =
        withContext(repository.ioDispatcher) { repository.getPatternsList() }
}
