/*
 * Downloads the coin name list, normalizes it, caches it in the repository and saves it as JSON in
 * preferences, returning the downloaded list or Unit when a step fails.
 */
package app.splash

import app.di3.AppUrls
import com.google.gson.Gson
import io.nordadex.stadroid.splashscreen.data.model.CoinNameEntity
import timber.log.Timber

internal suspend fun fetchCoinListLambda(
    repository: CoinNameRepository
): Any {
    val coinList = try {
        repository.sessionClearer.apiService.fetchCoinNames(AppUrls.coinNamesUrl)
    } catch (e: Exception) {
        Timber.e(e, "SentryLog: CoinNameRepository.getCoinCoinList")
        // A failed download returns before caching, so the earlier cache and stored JSON stay
        // unchanged.
        return Unit
    }
    return try {
        val optimizedIds = coinList.map { item ->
            val keywords = if (item.keywords.isNullOrEmpty()) emptyList() else item.keywords
            val tags = if (item.tag.isNullOrEmpty()) emptyList() else item.tag
            item.copy(keywords = keywords, tag = tags)
        }
        repository.cachedCoins = optimizedIds
        val opitimizedJson = Gson().toJson(optimizedIds)
        repository.preferences.edit().putString("ExbitoCoins", opitimizedJson).apply()
        // Returns the list as downloaded, not the normalized copy that was cached.
        coinList
    } catch (e: Exception) {
        Timber.e(e, "SentryLog: CoinNameRepository.getCoinCoinList")
        Unit
    }
}
