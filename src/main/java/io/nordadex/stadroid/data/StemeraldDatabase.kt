/*
 * Declares the app's Room database as an abstract RoomDatabase with one abstract getter per data
 * access object. The getters cover users and verification status, prices, market summaries, market
 * status and markets, currencies, balance overviews, cryptocurrency networks, announcements,
 * banners, ticket departments and payment methods.
 */
package io.nordadex.stadroid.data

import androidx.room.RoomDatabase
import app.market.dao.MarketRepository
import app.market.dao.MarketStatusDao
import app.price.CryptocurrencyNetworkDao
import app.price.CurrencyDao
import app.price.PaymentMethodDao
import app.price.PriceDao
import app.price.BalanceOverviewDao
import app.profile.data.UserDao
import app.profile.data.UserVerificationStatusDao
import support.ticketing.datasource.TicketDepartmentDao
import dashboard.local.AnnouncementDao
import dashboard.local.BannerDao

abstract class StemeraldDatabase : RoomDatabase() {

    abstract fun getUserDao(): UserDao

    abstract fun getUserVerificationStatusDao(): UserVerificationStatusDao

    abstract fun getPriceDao(): PriceDao

    abstract fun getMarketSummaryDao(): MarketSummaryDao

    abstract fun getCurrencyDao(): CurrencyDao

    abstract fun getBalanceOverviewDao(): BalanceOverviewDao

    abstract fun getCryptocurrencyNetworkDao(): CryptocurrencyNetworkDao

    abstract fun getMarketStatusDao(): MarketStatusDao

    /**
     * Unlike the other getters, this one returns a MarketRepository type.
     */
    abstract fun getMarketDao(): MarketRepository

    abstract fun getAnnouncementDao(): AnnouncementDao

    abstract fun getBannerDao(): BannerDao

    abstract fun getTicketDepartmentDao(): TicketDepartmentDao

    abstract fun getPaymentMethodDao(): PaymentMethodDao
}
