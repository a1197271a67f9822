/*
 * Declares Retrofit GET endpoints whose full URL each caller passes through @Url; the config call
 * also appends a lang query parameter.
 */
package app.session2

import io.nordadex.stadroid.splashscreen.data.model.CoinNameEntity
import io.nordadex.stadroid.splashscreen.data.model.RemoteConfig
import retrofit2.http.HTTP
import retrofit2.http.Query
import retrofit2.http.Url

interface SplashApi {

    @HTTP(method = "GET", hasBody = false)
    suspend fun fetchRemoteConfig(@Url url: String, @Query("lang") language: String): RemoteConfig

    @HTTP(method = "GET", hasBody = false)
    suspend fun fetchCoinNames(@Url url: String): List<CoinNameEntity>

}
