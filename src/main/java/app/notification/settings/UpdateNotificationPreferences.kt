/*
 * Sends one changed notification preference to the remote data source on the repository's IO
 * dispatcher, letting the repository's parseResult turn the call into a result value, and delivers
 * that value wrapped in an Event.
 */
package app.notification.settings

import app.util.AppHelpers as DrmProviderFactory
import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel
import io.nordadex.stadroid.notification.data.model.NotificationPreference
import kotlinx.coroutines.withContext
import app.ui.Event
import notification.remote.putNotificationPreferencesLambda

internal suspend fun NotificationSettingsViewModel.updateNotificationPreferences(preference: NotificationPreference) {
    // Captured before the suspending call, so the post targets the preferenceEvents object that
    // was current when the update started.
    val updateState = preferenceEvents
    val repository = getNotificationPreferencesUseCase.repository
    // The API call runs on the repository's IO dispatcher. Its result reaches
    // preferenceEvents only through DrmProviderFactory.postLiveDataValue.
    val result = withContext(repository.ioDispatcher) { repository.parseResult { putNotificationPreferencesLambda(repository.remoteDataSource, preference) } }
    DrmProviderFactory.postLiveDataValue(Event(result), updateState)
}
