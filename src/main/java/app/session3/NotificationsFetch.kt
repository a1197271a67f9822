/*
 * Fetches a skip/take page of notifications, wrapped by parseResult.
 */
package app.session3

suspend fun NotificationsFetch(repository: WebsocketSessionRepository, skip: Int, take: Int) =
    repository.parseResult { repository.remoteDataSource.getNotifications(skip, take) }
