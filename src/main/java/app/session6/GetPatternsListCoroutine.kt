/*
 * Lists the available gift-card patterns using only the current token; it takes no filters or
 * other input.
 */
package app.session6

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern

class GetPatternsListCoroutine(
    private val repository: ParseSessionRepository
) {

    suspend operator fun invoke(): List<GiftCardPattern> {
        val jwtToken = repository.userSettings.getJwtToken() ?: ""
        return repository.apiService.listPatterns(jwtToken)
    }
}
