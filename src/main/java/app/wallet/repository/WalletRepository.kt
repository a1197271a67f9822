/*
 * Keeps wallet state that background coroutines fill when the repository is constructed: a
 * currency map keyed by symbol, and a replaying flow of prices that is loaded from the database
 * and then refreshed periodically. Remote calls go through remoteDataSource, and local reads go
 * through localDataSource. clearSession resets the signed-in state and empties the database.
 */
package app.wallet.repository

import app.price.PaymentMethodLocalSource
import app.price.SessionApiResult
import app.ui4.AnalyticsEvent
import io.nordadex.stadroid.data.ParseApiResult
import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.data.wipeDb
import io.nordadex.stadroid.market.presentation.marketlist.MarketList
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WalletRepository(
    private val database: StemeraldDatabase,
    private val userSettings: UserSettings,
    @JvmField val ioDispatcher: CoroutineDispatcher,
    @JvmField val localDataSource: PaymentMethodLocalSource,
    @JvmField val remoteDataSource: SessionApiResult
) : ParseApiResult() {

    /**
     * Volatile so the map that the init coroutine swaps in is visible to readers on other threads;
     * in this class the map is only ever replaced whole.
     */
    @Volatile @JvmField var currencies: HashMap<String, Currency> = LinkedHashMap()
    @JvmField val dispatcher: CoroutineDispatcher = ioDispatcher
    /**
     * A replay of one gives each new collector the latest price list at once.
     */
    val priceListFlow = MutableSharedFlow<List<Price>>(replay = 1)
    val prices: Flow<List<Price>> get() = priceListFlow
    private var priceRefreshFlow = MutableSharedFlow<List<Currency>>()

    init {
        // The cache starts empty, and readers see no currencies until the load below assigns the
        // filled map.
        val map = HashMap<String, Currency>()
        currencies = map
        // fill the currency cache, keyed by symbol, from the local database
        GlobalScope.launch(Dispatchers.IO) {
            withContext(ioDispatcher) { RefreshCurrenciesCoroutine(this@WalletRepository)() }
            val list = localDataSource.dataSource.getCurrencyDao().getAll()
            val loaded = LinkedHashMap<String, Currency>()
            for (currency in list) {
                loaded[currency.symbol] = currency
            }
            // The map is filled locally and then assigned in one step, so readers never see a
            // partly built cache.
            currencies = loaded
        }
        // publish the price list, then refresh it every 10 seconds
        GlobalScope.launch(Dispatchers.IO) {
            val priceList = withContext(ioDispatcher) { LoadPriceListFromDbCoroutine(this@WalletRepository)() }
            priceListFlow.emit(priceList)
            // This loop runs for as long as the process does, because nothing cancels the
            // GlobalScope job; a null refresh keeps the previously emitted list.
            while (true) {
                val prices = withContext(Dispatchers.IO) { RefreshPricesCoroutine(this@WalletRepository)() }
                if (prices != null) {
                    priceListFlow.emit(prices)
                }
                delay(10000L)
            }
        }
    }

    @JvmField
    var marketLists: List<MarketList> = listOf()

    /**
     * The JWT is cleared before the database wipe, and the logout analytics event is sent only
     * after the wipe.
     */
    override suspend fun clearSession() {
        userSettings.saveJwtToken(null)
        userSettings.clearShowMessage()
        database.wipeDb()
        AnalyticsEvent.UserLoggedOut.submitEvent()
        dm.m_2.f()
    }
}
