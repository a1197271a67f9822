/*
 * Empties four DAOs with deleteAll and calls refreshMarkets on the market DAO, one suspending call
 * after another.
 */
@file:JvmName("DbKt")

package io.nordadex.stadroid.data

suspend fun StemeraldDatabase.wipeDb() {
    getBalanceOverviewDao().deleteAll()
    getUserDao().deleteAll()
    getPaymentMethodDao().deleteAll()
    getMarketDao().refreshMarkets()
    getUserVerificationStatusDao().deleteAll()
}
