/*
 * Requests announcements at the API path plus "announcements", sending the user's stored token and
 * language.
 */
package dashboard.local

import app.di3.AppUrls

class GetAnnouncementsContinuation(private val repository: DashboardDataSource) {
    suspend operator fun invoke() =
        repository.apiService.getAnnouncements(AppUrls.apiPath + "announcements", repository.userSettings.token() ?: "", repository.userSettings.language())
}
