/*
 * Room queries over the market table, returned as LiveData, plus writes that replace, update or
 * prune rows, or only flip the favourite flag.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MarketDao {
    @Query("SELECT * FROM Market")
    fun loadAll(): LiveData<List<Market>>

    /**
     * The inner select filters by name and the outer one sorts by base symbol. Names with no row
     * are simply absent from the result.
     */
    @Query("SELECT * FROM (SELECT * FROM market WHERE name IN (:marketNames)) ORDER BY baseCurrencySymbol ASC")
    fun loadBatch(marketNames: List<String>): LiveData<List<Market>>

    /**
     * A market matches when the symbol is on either side of the pair.
     */
    @Query("SELECT * FROM Market WHERE baseCurrencySymbol = :representativeCurrencySymbol OR quoteCurrencySymbol = :representativeCurrencySymbol")
    fun loadAllRepresentedBy(representativeCurrencySymbol: String): LiveData<List<Market>>

    @Query("SELECT * FROM Market WHERE name = :name")
    fun load(name: String): LiveData<Market>

    @Query("SELECT * FROM Market WHERE isFavorite = 1")
    fun loadFavoriteMarkets(): LiveData<List<Market>?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(market: Market)

    @Update
    fun update(market: Market)

    /**
     * Every market whose name is not in names is deleted. With an empty list, SQLite treats NOT IN
     * () as true, so the whole table is cleared.
     */
    @Query("DELETE FROM Market WHERE name NOT IN (:names)")
    fun deleteAllBut(names: List<String>)

    /**
     * Only isFavorite changes. save would replace the whole row instead.
     */
    @Query("UPDATE Market SET isFavorite = :isFavorite WHERE name = :name")
    fun updateIsFavorite(name: String, isFavorite: Boolean)
}
