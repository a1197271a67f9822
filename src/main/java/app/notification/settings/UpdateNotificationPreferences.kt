package app.notification.settings

import app.util.AppHelpers as DrmProviderFactory
import io.nordadex.stadroid.more.setting.notifications.NotificationSettingsViewModel
import io.nordadex.stadroid.notification.data.model.NotificationPreference
import kotlinx.coroutines.withContext

internal suspend fun NotificationSettingsViewModel.updateNotificationPreferences(preference: NotificationPreference) {
    val updateState = _preferencesUpdateState
    val repository = notificationUseCase.repository
    // The API call runs on the repository's IO dispatcher. Its result reaches
    // _preferencesUpdateState only through DrmProviderFactory.postLiveDataValue.
    val result = withContext(repository.ioDispatcher) { repository.api.updateNotificationPreferences(preference) }
    DrmProviderFactory.postLiveDataValue(result, updateState)
}
