/*
 * Room DAO that reads MarketStatus rows as LiveData and saves them, replacing any row that
 * conflicts.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MarketStatusDao {
    @Query("SELECT * FROM MarketStatus WHERE market = :marketName AND period = :period LIMIT 1")
    fun load(marketName: String, period: Long): LiveData<MarketStatus?>

    @Query("SELECT * FROM MarketStatus")
    fun loadAll(): LiveData<List<MarketStatus>>

    /**
     * Matches names ending in '/' plus the symbol: symbol USDT matches BTC/USDT but not USDT/BTC.
     */
    @Query("SELECT * FROM MarketStatus WHERE market LIKE '%/' || :representativeCurrencySymbol")
    fun loadAllRepresentedBy(representativeCurrencySymbol: String): LiveData<List<MarketStatus>>

    /**
     * The primary key is market alone, so saving a status replaces the stored row for that market,
     * whatever its period.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(marketStatus: MarketStatus)
}
