/*
 * Subscribes to notification inserts through the view model's repository and posts each
 * notification the listener receives into the model's notifications, wrapped in an Event. run
 * suspends until the NotificationInsertSubscription block returns.
 */
package app.notification.ui

import app.ui.Event
import io.nordadex.stadroid.notification.data.model.Notification
import io.nordadex.stadroid.notification.presentation.NotificationViewModel
import kotlinx.coroutines.withContext
import app.session3.NotificationInsertSubscription
import usecase.NotificationInsertListener

class RegisterInsertCoroutine(private val model: NotificationViewModel) {
    // Runs the repository block on the repository's dispatcher
    suspend fun run() {
        withContext(
            (model.setNotificationAsReadUseCase.repository).ioDispatcher,
            NotificationInsertSubscription(
                repository = (model.setNotificationAsReadUseCase.repository),
                listener = NotificationInsertListener(InsertedNotificationPoster(model))
            )
        )
    }

    class InsertedNotificationPoster(private val model: NotificationViewModel) :
        (Notification) -> Unit {
        override fun invoke(notification: Notification) {
            // postValue may be called off the main thread, such as from the repository's
            // dispatcher, and if several posts arrive before the main thread runs, observers see
            // only the last.
            model.notifications.postValue(Event(notification))
        }
    }
}
