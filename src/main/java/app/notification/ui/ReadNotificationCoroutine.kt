/*
 * Marks the notification with the given id as read, and run suspends the caller until the
 * SetNotificationAsRead block, built from the view model's repository, finishes.
 */
package app.notification.ui

import io.nordadex.stadroid.notification.presentation.NotificationViewModel
import kotlinx.coroutines.withContext
import app.session3.SetNotificationAsRead

class ReadNotificationCoroutine(
    private val model: NotificationViewModel,
    private val id: Long
) {
    // Runs the repository block on the repository's dispatcher
    suspend fun run() {
        withContext(
            (model.setNotificationAsReadUseCase.repository).ioDispatcher,
            SetNotificationAsRead((model.setNotificationAsReadUseCase.repository), id)
        )
    }
}
