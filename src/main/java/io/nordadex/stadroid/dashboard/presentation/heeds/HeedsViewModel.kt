/*
 * Holds LiveData lists of banners and announcements next to the two repositories passed in at
 * construction. Nothing in this class fills either list.
 */
package io.nordadex.stadroid.dashboard.presentation.heeds

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.nordadex.stadroid.dashboard.data.model.Announcement
import io.nordadex.stadroid.dashboard.data.model.Banner
import data.repo.RepositoryProxy
import data.repo.RepositoryWrapper

class HeedsViewModel(
    val bannerUseCase: RepositoryProxy,
    val announcementUseCase: RepositoryWrapper
) : ViewModel() {
    var banners = MutableLiveData<List<Banner>>()
    var announcements = MutableLiveData<List<Announcement>>()
}
