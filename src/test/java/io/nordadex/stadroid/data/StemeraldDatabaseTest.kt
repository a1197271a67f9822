package io.nordadex.stadroid.data

import androidx.test.core.app.ApplicationProvider
import io.nordadex.stadroid.data.di.Modules
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.more.model.TicketDepartment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StemeraldDatabaseTest {
    @Test
    fun theDatabaseOpensAndADaoRunsItsSql() = runBlocking {
        val db = Modules.provideStemeraldDatabase(ApplicationProvider.getApplicationContext())
        val dao = db.getTicketDepartmentDao()
        dao.insertAll(TicketDepartment(1, "Finance"), TicketDepartment(2, "Tech"), TicketDepartment(3, "Other"))
        dao.deleteAllExcept(listOf(1L, 3L))
        assertEquals(listOf("Finance", "Other"), dao.getAll().map { it.title })
        db.close()
    }

    /** MarketDao's given SQL: the search matches the quote after '_', the favourite update, the delete. */
    @Test
    fun marketSearchFavouriteAndRefresh() = runBlocking {
        val db = Modules.provideStemeraldDatabase(ApplicationProvider.getApplicationContext())
        val dao = db.getMarketDao()
        val z = java.math.BigDecimal.ONE
        val btc = Market("BTC_USDT", "BTC", 6, "USDT", 2, z, 2, z, z, z, z, null, null, "BTC", "USDT", false, "0", listOf("0", "1"), z, z, z, z)
        dao.saveMarkets(listOf(btc, btc.copy(name = "USDT_IRR", stock = "USDT", money = "IRR")))
        assertEquals(listOf("BTC_USDT"), dao.searchMarkets("USDT").map { it.name })
        dao.setMarketEnabled("BTC_USDT", true)
        assertTrue(dao.getMarketsByCodes(listOf("BTC_USDT")).single().isFavorite)
        assertEquals(listOf("0", "1"), dao.getMarkets().first().depthIntervalList)
        dao.refreshMarkets()
        assertEquals(0, dao.getMarkets().size)
        db.close()
    }

    /** PriceDao_Impl's update finds its row by the entity's key, id: a price whose symbol changed is updated, not left as it was. */
    @Test
    fun aPriceUpdateFindsItsRowById() = runBlocking(kotlinx.coroutines.Dispatchers.IO) {  // this DAO's calls may not run on the main thread
        val db = Modules.provideStemeraldDatabase(ApplicationProvider.getApplicationContext())
        val dao = PriceDao_Impl(db)  // its Price has the columns of the database's Price table
        val btc = Price(1, "BTC", "USDT", java.math.BigDecimal.ONE, java.math.BigDecimal.ZERO, java.util.Date(0))
        dao.save(btc)
        dao.update(btc.copy(currencySymbol = "ETH", ticker = java.math.BigDecimal.TEN))
        db.query("SELECT currencySymbol, ticker FROM Price WHERE id = 1", null).use { assertTrue(it.moveToFirst()); assertEquals("ETH 10", it.getString(0) + " " + it.getString(1)) }
        db.close()
    }
}
