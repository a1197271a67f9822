/*
 * Sends one updated preference with the stored JWT, or an empty string if none exists, and returns
 * the server's preference list.
 */
package notification.remote

import io.nordadex.stadroid.notification.data.model.NotificationPreference

internal suspend fun putNotificationPreferencesLambda(
    dataSource: NotificationRemoteDataSource,
    preferences: NotificationPreference
): List<NotificationPreference> {
    val jwtToken = dataSource.tokenProvider.getJwtToken() ?: ""
    return dataSource.api.updateNotificationPreferences(jwtToken, preferences)
}
