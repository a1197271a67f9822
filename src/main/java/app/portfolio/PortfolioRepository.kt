/*
 * Portfolio repository holding the API session manager, a StemeraldDatabase and user settings. The
 * session manager and dispatcher are the two members PnlDataSource requires.
 */
package app.portfolio

import app.auth.ApiSessionManager
import app.telrenex.repository.PnlDataSource
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.CoroutineDispatcher

class PortfolioRepository(
    override val apiSessionManager: ApiSessionManager,
    private val database: StemeraldDatabase,
    private val userSettings: UserSettings,
    override val dispatcher: CoroutineDispatcher
) : PnlDataSource
