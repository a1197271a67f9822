/*
 * Extends ParseApiResult and overrides clearSession to reset local login state through the
 * injected settings and database.
 */
package banking.coroutines

import app.banking.remote.UserSessionRepository
import app.ui4.AnalyticsEvent
import io.nordadex.stadroid.data.ParseApiResult
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.data.wipeDb
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.CoroutineDispatcher

class BankingRepositoryImpl(
    val userSettings: UserSettings,
    val stemeraldDatabase: StemeraldDatabase,
    val ioDispatcher: CoroutineDispatcher,
    val remoteDataSource: UserSessionRepository
) : ParseApiResult() {

    /**
     * Saves a null JWT, clears the show-message flag and wipes the database, all before the
     * logged-out event is submitted.
     */
    override suspend fun clearSession() {
        userSettings.saveJwtToken(null)
        userSettings.clearShowMessage()
        stemeraldDatabase.wipeDb()
        AnalyticsEvent.UserLoggedOut.submitEvent()
        dm.m_2.f()
    }
}
