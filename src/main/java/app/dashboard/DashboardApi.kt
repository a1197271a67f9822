/*
 * Declares the Retrofit calls for dashboard banners and announcements, each fetched from a
 * caller-given URL with a token and language.
 */
package app.dashboard

import io.nordadex.stadroid.dashboard.data.model.Announcement
import io.nordadex.stadroid.dashboard.data.model.Banner
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface DashboardApi {
    @HTTP(method = "GET", hasBody = false)
    suspend fun getBanners(
        @Url url: String,
        @Header("Authorization") jwtToken: String,
        @Query("lang") language: String
    ): List<Banner>

    @HTTP(method = "GET", hasBody = false)
    suspend fun getAnnouncements(
        @Url url: String,
        @Header("Authorization") jwtToken: String,
        @Query("lang") language: String
    ): List<Announcement>
}
