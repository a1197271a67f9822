package dashboard.local

import app.di3.AppUrls
import java.util.Locale

class GetAnnouncementsContinuation(private val repository: DashboardDataSource) {
    /**
     * Builds the URL from the configured API path; a null token becomes empty.
     */
    suspend operator fun invoke() =
        repository.apiService.getAnnouncements(AppUrls.apiPath + "announcements", repository.userSettings.getJwtToken() ?: "", Locale.getDefault().language)
}
