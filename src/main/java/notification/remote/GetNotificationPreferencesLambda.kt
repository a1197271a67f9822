/*
 * Fetches notification preferences, passing the stored JWT as the Authorization header, or an
 * empty string when no token exists.
 */
package notification.remote

import io.nordadex.stadroid.notification.data.model.NotificationPreference

internal suspend fun getNotificationPreferencesLambda(
    dataSource: NotificationRemoteDataSource
): List<NotificationPreference> {
    val jwtToken = dataSource.tokenProvider.getJwtToken() ?: ""
    return dataSource.api.getNotificationPreferences(jwtToken)
}
