/*
 * Wraps each swap call of the remote source in the inherited parseResult. It also exposes the
 * dispatcher, because no method here switches to it by itself. clearSession overrides the
 * ParseApiResult hook to end the local session.
 */
package swap.repository

import io.nordadex.stadroid.data.ParseApiResult
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.data.wipeDb
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.CoroutineDispatcher
import swap.data.SwapRemoteDataSource

class SwapsRepository(
    val remoteDataSource: SwapRemoteDataSource,
    private val database: StemeraldDatabase,
    private val userSettings: UserSettings,
    val dispatcher: CoroutineDispatcher
) : ParseApiResult() {
    /**
     * A second name for dispatcher; both always return the same object.
     */
    val io: CoroutineDispatcher get() = dispatcher

    /**
     * Amount is the third parameter here but is passed last to the remote source, after the two
     * price ids.
     */
    suspend fun createSwap(
        sourceCurrencySymbol: String, destCurrencySymbol: String, amount: String,
        sourcePriceId: Long, destPriceId: Long
    ) = parseResult {
        remoteDataSource.createSwap(sourceCurrencySymbol, destCurrencySymbol, sourcePriceId, destPriceId, amount)
    }

    suspend fun getSwap(id: Long) = parseResult { remoteDataSource.getSwap(id) }

    suspend fun listSwaps(
        take: Int, skip: Int, sort: String, createdAt: String,
        sourceCurrencySymbol: String, destCurrencySymbol: String
    ) = parseResult {
        remoteDataSource.listSwaps(take, skip, sort, createdAt, sourceCurrencySymbol, destCurrencySymbol)
    }

    /**
     * Order of steps: the token is set to null first, then the show-message state is cleared, then
     * the database is wiped through wipeDb.
     */
    override suspend fun clearSession() {
        userSettings.saveJwtToken(null)
        userSettings.clearShowMessage()
        database.wipeDb()
    }
}
