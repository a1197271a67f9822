/*
 * Fetches announcements through the session repository's parser, syncs the local announcement
 * table to a successful result, then reads announcements back from that table.
 */
package app.dashboard.repository

import dashboard.local.GetAnnouncementsContinuation
import io.nordadex.stadroid.dashboard.data.model.Announcement
import io.nordadex.stadroid.data.ApiResult

suspend fun DashboardRepository.getAnnouncements() = run {
    // Any non-success result skips the sync, so the table keeps its earlier rows.
    when (val result = sessionRepository.parseResult(
        call = GetAnnouncementsContinuation(sessionRepository)::invoke,
    )) {
        is ApiResult.Success<*> -> {
            (result.response as List<Announcement>).let { call ->
                call.map { it.id }.let { localDataSource.database.getAnnouncementDao().deleteNotIn(it) }
                // Rows whose ids were not fetched are removed, then the fetched ones replaced.
                localDataSource.database.getAnnouncementDao().insert(call)
            }
        }
        else -> {}
    }
    // This runs after either branch, so callers get cached rows even when the fetch fails.
    localDataSource.database.getAnnouncementDao().getAnnouncements()
}
