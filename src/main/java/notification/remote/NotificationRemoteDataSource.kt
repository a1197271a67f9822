/*
 * Hands a notification page request (skip, take) and this source's api and token provider to
 * getNotificationsLambda.
 */
package notification.remote

import io.nordadex.stadroid.util.UserSettings

class NotificationRemoteDataSource(val api: NotificationApi, val tokenProvider: UserSettings) {
    suspend fun getNotifications(skip: Int, take: Int) = getNotificationsLambda(this, skip, take)
}
