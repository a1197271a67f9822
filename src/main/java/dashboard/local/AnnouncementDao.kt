/*
 * Suspending announcement store: read all, delete rows outside the given ids, insert a list.
 */
package dashboard.local

import io.nordadex.stadroid.dashboard.data.model.Announcement




interface AnnouncementDao {
    suspend fun getAnnouncements(): List<Announcement>

    suspend fun deleteNotIn(ids: List<Int>)

    suspend fun insert(list: List<Announcement>)
}
