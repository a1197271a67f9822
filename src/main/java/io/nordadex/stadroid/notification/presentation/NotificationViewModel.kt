/*
 * Holds the two notification use cases, which the fragment calls directly, and a public LiveData
 * of Event-wrapped notifications. The fragment reloads its list on each event. On creation it
 * launches RegisterInsertCoroutine with this view model in viewModelScope.
 */
package io.nordadex.stadroid.notification.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.Event
import androidx.lifecycle.viewModelScope
import app.notification.ui.RegisterInsertCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.notification.data.model.Notification
import javax.inject.Inject
import kotlinx.coroutines.launch
import notification.usecase.GetNotificationsUseCase
import notification.usecase.NotificationStatusUseCase

@HiltViewModel
class NotificationViewModel @Inject constructor(
    val getNotificationsUseCase: GetNotificationsUseCase,
    val setNotificationAsReadUseCase: NotificationStatusUseCase
) : ViewModel() {
    val notifications: MutableLiveData<Event<Notification>> =
        MutableLiveData<Event<Notification>>()

    init {
        // viewModelScope is cancelled when the view model is cleared, which stops this coroutine.
        viewModelScope.launch { RegisterInsertCoroutine(this@NotificationViewModel).run() }
    }
}
