/*
 * Room queries that save, delete and observe Banner rows.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BannerDao {
    /**
     * A row whose id already exists is replaced, not duplicated.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(banners: List<Banner>)

    @Query("DELETE FROM Banner")
    fun deleteAll()

    @Query("SELECT * FROM Banner")
    fun loadAll(): LiveData<List<Banner>>

    /**
     * Deletes every row whose id is absent from ids.
     */
    @Query("DELETE FROM Banner WHERE id NOT IN(:ids)")
    fun deleteAllBut(ids: List<Int>)
}
