/*
 * Same suspending contract for banners: read all, prune by ids, insert.
 */
package dashboard.local

import io.nordadex.stadroid.dashboard.data.model.Banner




interface BannerDao {
    suspend fun getBanners(): List<Banner>

    suspend fun deleteNotIn(ids: List<Int>)

    suspend fun insert(list: List<Banner>)
}
