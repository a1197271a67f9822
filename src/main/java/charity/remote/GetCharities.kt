/*
 * Fetches charities for the stored locale from AppUrls.apiPath plus "charities".
 */
package charity.remote

import app.di3.AppUrls
import io.nordadex.stadroid.more.charity.data.model.Charity

suspend fun SessionClearer.getCharities(): List<Charity> {
    val language = userSettings.getLocale()
    return apiService.listCharities(AppUrls.apiPath + "charities", language)
}
