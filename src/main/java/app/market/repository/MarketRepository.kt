/*
 * Bundles the database, user settings, websocket listener and client, IO dispatcher, and the local
 * and remote market sources into one repository. The @JvmField properties are exposed as plain
 * fields. Its only behaviour of its own is clearing the session.
 */
package app.market.repository

import app.market.dao.MarketLocalSource
import app.market.dao.MarketRemoteSource
import app.survey.session.SurveySdk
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
    @JvmField val userSettings: UserSettings,
    @JvmField val websocketListener: WebsocketListener,
    @JvmField val websocketClient: StemeraldV2WebsocketClient,
    @JvmField val ioDispatcher: CoroutineDispatcher,
    @JvmField val remoteDataSource: MarketRemoteSource,
    @JvmField val localDataSource: MarketLocalSource
) : ParseApiResult() {
    /**
     * Logs the user out by dropping the saved JWT, clearing the show-message setting and wiping
     * the database. Only then does it report the logout to analytics and reset the survey SDK.
     */
    override suspend fun clearSession() {
        userSettings.saveJwtToken(null)
        userSettings.clearShowMessage()
        database.wipeDb()
        AnalyticsEvent.UserLoggedOut.submitEvent()
        SurveySdk.reset()
    }
}
