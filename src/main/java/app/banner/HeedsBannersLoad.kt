/*
 * Loads banners from the model's repository on the IO dispatcher into its banners value.
 */
package app.banner

import app.dashboard.repository.getBanners
import io.nordadex.stadroid.dashboard.presentation.heeds.HeedsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HeedsBannersLoad(private val model: HeedsViewModel) {

    /**
     * The assignment happens on the caller's dispatcher.
     */
    suspend fun load() {
        model.banners.value =
            withContext(Dispatchers.IO) {
                model.bannerUseCase.repository.getBanners()
            }
    }
}
