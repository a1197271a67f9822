/*
 * Fetches banners through the session repository's parser, syncs the local banner table to a
 * successful result, then returns the table's banners.
 */
package app.dashboard.repository

import dashboard.local.GetBannersContinuation
import io.nordadex.stadroid.dashboard.data.model.Banner
import io.nordadex.stadroid.data.ApiResult

suspend fun DashboardRepository.getBanners() = run {
    // A failed or other non-success result leaves the stored banners unchanged.
    when (val result = sessionRepository.parseResult(
        call = GetBannersContinuation(sessionRepository)::invoke,
    )) {
        is ApiResult.Success<*> -> {
            (result.response as List<Banner>).let { call ->
                call.map { it.id }.let { localDataSource.database.getBannerDao().deleteNotIn(it) }
                // Rows whose ids were not fetched are deleted, then the fetched ones replaced.
                localDataSource.database.getBannerDao().insert(call)
            }
        }
        else -> {}
    }
    // This read happens on every call, whatever the fetch outcome.
    localDataSource.database.getBannerDao().getBanners()
}
