/*
 * Loads announcements from the model's repository on the IO dispatcher into its announcements
 * value.
 */
package app.banner

import app.dashboard.repository.getAnnouncements
import io.nordadex.stadroid.dashboard.presentation.heeds.HeedsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HeedsAnnouncementsLoad(private val model: HeedsViewModel) {

    suspend fun load() {
        // Assigned after withContext returns, on the caller's dispatcher.
        model.announcements.value =
            withContext(Dispatchers.IO) {
                model.announcementUseCase.repository.getAnnouncements()
            }
    }
}
