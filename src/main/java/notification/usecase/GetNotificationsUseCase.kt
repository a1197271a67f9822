/*
 * Each invocation builds a new PageKeyedNotificationDataSource over this use case, which carries
 * the websocket session repository.
 */
package notification.usecase

import app.session3.WebsocketSessionRepository
import notification.remote.PageKeyedNotificationDataSource

class GetNotificationsUseCase(val repository: WebsocketSessionRepository) {
    operator fun invoke() = PageKeyedNotificationDataSource(this)
}
