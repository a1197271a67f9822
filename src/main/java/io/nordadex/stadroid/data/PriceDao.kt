/*
 * Room access for cached prices. Queries look rows up by currency symbol, though the primary key
 * is id.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface PriceDao {
    @Query("SELECT * FROM price ORDER BY currencySymbol ASC")
    fun loadAll(): LiveData<List<Price>>

    /**
     * The LiveData holds null when no row matches.
     */
    @Query("SELECT * FROM price WHERE currencySymbol = :currencySymbol LIMIT 1")
    fun load(currencySymbol: String): LiveData<Price>

    /**
     * An existing id is left unchanged, so changes must go through update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun save(price: Price)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(price: Price)

    @Query("DELETE FROM price WHERE currencySymbol NOT IN (:excludeCurrencySymbols)")
    fun deleteAllBut(excludeCurrencySymbols: List<String>)
}
