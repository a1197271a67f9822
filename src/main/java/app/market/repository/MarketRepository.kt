package app.market.repository

import app.market.dao.MarketLocalSource
import app.market.dao.MarketRemoteSource
import app.survey.session.SurveySession
import app.ui4.AnalyticsEvent
import io.nordadex.stadroid.data.ParseApiResult
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.data.websocket.WebsocketListener
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.data.wipeDb
import kotlinx.coroutines.CoroutineDispatcher

class MarketRepository(
    private val database: StemeraldDatabase,
    private val userSettings: UserSettings,
    val websocketListener: WebsocketListener,
    val websocketClient: StemeraldV2WebsocketClient,
    val ioDispatcher: CoroutineDispatcher,
    private val remoteDataSource: MarketRemoteSource,
    private val localDataSource: MarketLocalSource
) : ParseApiResult() {
    /**
     * Logout: clears the saved JWT and shown-message flags, wipes every local table, then records
     * the logout event and resets the survey session, so no user data stays behind.
     */
    override suspend fun clearSession() {
        userSettings.saveJwtToken(null)
        userSettings.clearShowMessage()
        database.wipeDb()
        AnalyticsEvent.UserLoggedOut.submitEvent()
        SurveySession.reset()
    }
}
