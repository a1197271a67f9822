package usecases

import app.session3.WebsocketSessionRepository
import notification.remote.getNotificationPreferencesLambda

/** The notification topics and their settings (GET notifications/preferences), as an ApiResult. */
class GetNotificationPreferencesUseCase(val repository: WebsocketSessionRepository) {
    suspend operator fun invoke() = repository.parseResult { getNotificationPreferencesLambda(repository.remoteDataSource) }
}
