/*
 * Bundles the API, local database and user settings. It clears a session by saving a null token,
 * clearing the shown message, wiping the database, then submitting a logout analytics event.
 */
package app.session2

import app.ui4.AnalyticsEvent
import io.nordadex.stadroid.data.ParseApiResult
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.data.wipeDb
import io.nordadex.stadroid.util.UserSettings

class SplashRemoteDataSource(
    val apiService: SplashApi,
    val localDataSource: StemeraldDatabase,
    val userSettings: UserSettings,
) : ParseApiResult() {

    override suspend fun clearSession() {
        userSettings.saveJwtToken(null)
        userSettings.clearShowMessage()
        localDataSource.wipeDb()

        AnalyticsEvent.UserLoggedOut.submitEvent()
        dm.m_2.f()
    }
}
