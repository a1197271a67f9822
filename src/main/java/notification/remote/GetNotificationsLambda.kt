/*
 * Fetches take notifications after skipping skip, sending the stored JWT, or an empty string when
 * none exists.
 */
package notification.remote

import io.nordadex.stadroid.notification.data.model.Notification

internal suspend fun getNotificationsLambda(
    dataSource: NotificationRemoteDataSource,
    skip: Int,
    take: Int
): List<Notification> {
    val jwtToken = dataSource.tokenProvider.getJwtToken() ?: ""
    return dataSource.api.getNotifications(jwtToken, skip, take)
}
