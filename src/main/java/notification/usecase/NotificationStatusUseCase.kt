/*
 * Marks a notification as read by running a SetNotificationAsRead block on the repository's IO
 * dispatcher. Callers may pass the whole notification or only its id, and both end in the same
 * id-based call.
 */
package notification.usecase

import app.session3.SetNotificationAsRead
import app.session3.WebsocketSessionRepository
import io.nordadex.stadroid.notification.data.model.Notification
import kotlinx.coroutines.withContext

class NotificationStatusUseCase(val repository: WebsocketSessionRepository) {
    suspend operator fun invoke(notification: Notification) =
        withContext(repository.ioDispatcher, SetNotificationAsRead(repository, notification.id))

    suspend operator fun invoke(id: Long) = withContext(repository.ioDispatcher, SetNotificationAsRead(repository, id))
}
