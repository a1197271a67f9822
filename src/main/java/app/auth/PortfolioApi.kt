/*
 * Declares the Retrofit portfolio endpoints; each is a bodiless GET that sends the token in the
 * Authorization header and filters by quote.
 */
package app.auth

import io.nordadex.stadroid.telrenex.data.model.Pnl
import io.nordadex.stadroid.telrenex.data.model.PrimitiveCumulativePnl
import io.nordadex.stadroid.telrenex.data.model.PrimitiveDailyPnl
import io.nordadex.stadroid.telrenex.data.model.PrimitiveTotalAssetEstimation
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Query

interface PortfolioApi {

    @HTTP(method = "GET", path = "v3/portfolio/pnl", hasBody = false)
    suspend fun getPnl(
        @Header("Authorization") jwtToken: String,
        @Query("quote") quote: String
    ): Pnl

    /**
     * Retrofit leaves out a null fromDate or toDate, so a caller can send neither, one or both
     * bounds.
     */
    @HTTP(method = "GET", path = "v3/portfolio/cumulativepnl", hasBody = false)
    suspend fun getCumulativePnl(
        @Header("Authorization") jwtToken: String,
        @Query("quote") quote: String,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?
    ): PrimitiveCumulativePnl

    /**
     * Returns the raw type whose date strings the extension fetcher parses.
     */
    @HTTP(method = "GET", path = "v3/portfolio/DailyPnl", hasBody = false)
    suspend fun getDailyPnl(
        @Header("Authorization") jwtToken: String,
        @Query("quote") quote: String,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?
    ): PrimitiveDailyPnl

    /**
     * Takes the same optional date bounds as the PnL series calls; its fetcher converts each point
     * to CumulativePnlData.
     */
    @HTTP(method = "GET", path = "v3/portfolio/totalAssetEstimation", hasBody = false)
    suspend fun getTotalAssetEstimation(
        @Header("Authorization") jwtToken: String,
        @Query("quote") quote: String,
        @Query("fromDate") fromDate: String?,
        @Query("toDate") toDate: String?
    ): PrimitiveTotalAssetEstimation

}
