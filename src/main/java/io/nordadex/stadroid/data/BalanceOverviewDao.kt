/*
 * Declares Room access to the balanceOverview table: inserts that overwrite rows on key conflict,
 * LiveData reads of one or all assets, and deletes.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BalanceOverviewDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(balanceOverview: BalanceOverview)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(vararg balanceOverview: BalanceOverview)

    @Query("SELECT * FROM balanceOverview WHERE assetName = :assetName")
    fun load(assetName: String): LiveData<BalanceOverview>

    @Query("SELECT * FROM balanceOverview")
    fun loadAll(): LiveData<List<BalanceOverview>>

    /**
     * Calling saveAll and then this with the same asset names leaves exactly the saved set in the
     * table.
     */
    @Query("DELETE FROM balanceOverview WHERE assetName NOT IN (:assetNames)")
    fun deleteAllBut(assetNames: List<String>)

    @Query("DELETE FROM balanceOverview")
    fun deleteAll()
}
