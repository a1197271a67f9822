/*
 * Room DAO that exposes MarketSummary rows as LiveData and saves them with REPLACE, which keeps
 * one row for each name.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MarketSummaryDao {
    /**
     * Emits null while no row has that name.
     */
    @Query("SELECT * FROM MarketSummary WHERE name = :marketName LIMIT 1")
    fun loadByMarket(marketName: String): LiveData<MarketSummary?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(marketSummary: MarketSummary)

    @Query("SELECT * FROM MarketSummary")
    fun loadAll(): LiveData<List<MarketSummary>>
}
