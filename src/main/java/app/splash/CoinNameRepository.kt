/*
 * Keeps the cached splash coin list and the settings preferences, and leaves fetching to
 * fetchCoinListLambda.
 */
package app.splash

import android.content.Context
import android.content.SharedPreferences
import app.session2.CoinNameRemoteDataSource
import io.nordadex.stadroid.splashscreen.data.model.CoinNameEntity
import io.nordadex.stadroid.util.UserSettings

class CoinNameRepository(
    @JvmField val sessionClearer: CoinNameRemoteDataSource,
    context: Context,
    userSettings: UserSettings
) {
    @JvmField var cachedCoins: List<CoinNameEntity> = emptyList()
    @JvmField val preferences: SharedPreferences = userSettings.settingsPrefs

    /**
     * Hands this whole repository to fetchCoinListLambda. The result is typed Any, so callers must
     * cast it.
     */
    suspend fun fetchCoinsList(): Any = fetchCoinListLambda(this)
}
