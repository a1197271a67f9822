/*
 * Loads the notification preferences through the use case on its repository's IO dispatcher, then
 * posts the loaded value to the preferences LiveData from the caller's coroutine.
 */
package app.notification.settings

import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel
import kotlinx.coroutines.withContext

internal suspend fun NotificationSettingsViewModel.fetchNotificationPreferences() {
    val repository = getNotificationPreferencesUseCase.repository
    preferences.postValue(
        withContext(repository.ioDispatcher) { getNotificationPreferencesUseCase() }
    )
}
