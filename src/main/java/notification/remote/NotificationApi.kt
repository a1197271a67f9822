/*
 * Declares the Retrofit endpoints for reading notifications and for reading or replacing
 * notification preferences, each sending the JWT as the Authorization header.
 */
package notification.remote

import io.nordadex.stadroid.notification.data.model.Notification
import io.nordadex.stadroid.notification.data.model.NotificationPreference
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Query

interface NotificationApi {
    /**
     * Query names differ from the parameter names: offset is sent as skip and limit as take.
     */
    @HTTP(method = "GET", path = "apiv2/notifications", hasBody = false)
    suspend fun getNotifications(
            @Header("Authorization") jwtToken: String,
            @Query("skip") offset: Int,
            @Query("take") limit: Int
    ): List<Notification>

    @HTTP(method = "GET", path = "apiv2/notifications/preferences", hasBody = false)
    suspend fun getNotificationPreferences(
            @Header("Authorization") jwtToken: String,
    ): List<NotificationPreference>

    /**
     * Sends one preference as the body and returns the resulting preference list.
     */
    @HTTP(method = "PUT", path = "apiv2/notifications/preferences", hasBody = true)
    suspend fun updateNotificationPreferences(
            @Header("Authorization") jwtToken: String,
            @Body preferences: NotificationPreference
    ): List<NotificationPreference>
}
