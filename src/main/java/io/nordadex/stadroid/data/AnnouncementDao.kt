/*
 * Room DAO for stored announcements: upserts, purges and a live, newest-id-first query.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AnnouncementDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(announcements: List<Announcement>)

    @Query("DELETE FROM announcement")
    fun deleteAll()

    /**
     * Drops inactive rows and every id not in ids, e.g. ids [3,5] keep only active rows 3 and 5.
     */
    @Query("DELETE FROM announcement WHERE not isActive or id not in (:ids)")
    fun deleteAllBut(ids: List<Int>)

    @Query("select * from announcement where isActive and isVisible order by id desc")
    fun loadAll(): LiveData<List<Announcement>>
}
