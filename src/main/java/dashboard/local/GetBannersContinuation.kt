/*
 * Requests banners at the API path plus "banners", sending the stored token and language.
 */
package dashboard.local

import app.di3.AppUrls

class GetBannersContinuation(private val repository: DashboardDataSource) {
    suspend operator fun invoke() =
        repository.apiService.getBanners(AppUrls.apiPath + "banners", repository.userSettings.token() ?: "", repository.userSettings.language())
}
