package app.notification.settings

import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel
import kotlinx.coroutines.withContext

/**
 * Runs the API call on the repository's IO dispatcher, then uses postValue, which is safe to call
 * from any thread.
 */
internal suspend fun NotificationSettingsViewModel.fetchNotificationPreferences() {
    val repository = notificationUseCase.repository
    _preferencesState.postValue(
        withContext(repository.ioDispatcher) { repository.api.getNotificationPreferences() }
    )
}
