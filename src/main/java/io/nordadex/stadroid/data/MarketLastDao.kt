/*
 * Saves and observes the latest market prices.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MarketLastDao {
    /**
     * REPLACE overwrites that market's earlier price.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(marketLast: MarketLast)

    @Query("SELECT * FROM market_last")
    fun loadAll(): LiveData<List<MarketLast>>

    /**
     * Emits null while no row exists for marketName.
     */
    @Query("SELECT * FROM market_last WHERE market = :marketName")
    fun loadByMarket(marketName: String): LiveData<MarketLast>
}
