/*
 * Fetches the remote config through the data source's API service, sending the app config path and
 * the user's locale as language.
 */
package app.session2

import app.di3.AppUrls
import io.nordadex.stadroid.splashscreen.data.model.RemoteConfig

class FetchConfigCoroutine(private val dataSource: SplashRemoteDataSource) {
    suspend fun fetch(): RemoteConfig {
        return dataSource.apiService.fetchRemoteConfig(
            AppUrls.appConfigPath,
            language = dataSource.userSettings.getLocale()
        )
    }
}
