/*
 * Room DAO for assets: save upserts by name, and the queries return LiveData that Room refreshes
 * when the table changes.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AssetDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(asset: Asset)

    /**
     * Keeps only rows whose name is listed.
     */
    @Query("DELETE FROM assets WHERE name not in (:names)")
    fun deleteAllBut(names: List<String>)

    @Query("select * from assets")
    fun loadAll(): LiveData<List<Asset>>

    @Query("select * from assets where name = :name")
    fun loadByName(name: String): LiveData<Asset>
}
