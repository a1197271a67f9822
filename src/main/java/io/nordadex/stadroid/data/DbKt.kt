@file:JvmName("DbKt")

package io.nordadex.stadroid.data

/**
 * Clears the user-related tables; markets go through refreshMarkets rather than deleteAll.
 */
suspend fun StemeraldDatabase.wipeDb() {
    balanceOverviewDao.deleteAll()
    userDao.deleteAll()
    paymentMethodDao.deleteAll()
    marketDao.refreshMarkets()
    userVerificationStatusDao.deleteAll()
}
