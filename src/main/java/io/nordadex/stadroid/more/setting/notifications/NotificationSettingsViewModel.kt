/*
 * Holds notification preference state for the settings screen. preferences carries the latest
 * result list, and preferenceEvents carries the same result wrapped in Event. The class itself
 * never sets either value.
 */
package io.nordadex.stadroid.more.setting.notifications

import app.ui.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.notification.data.model.NotificationPreference
import javax.inject.Inject
import usecases.GetNotificationPreferencesUseCase

@HiltViewModel
class NotificationSettingsViewModel @Inject constructor(val getNotificationPreferencesUseCase: GetNotificationPreferencesUseCase) :
ViewModel() {
    val preferences = MutableLiveData<ApiResult<List<NotificationPreference>>>()
    val preferenceEvents = MutableLiveData<Event<ApiResult<List<NotificationPreference>>>>()


}
