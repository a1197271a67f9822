/*
 * Room queries on the currencies table; saving overwrites a row with the same symbol, and reads
 * return LiveData that updates when the table changes.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CurrencyDao {
    @Query("select * from currencies")
    fun loadAll(): LiveData<List<Currency>>

    @Query("select * from currencies where symbol is :symbol")
    fun loadBySymbol(symbol: String): LiveData<Currency>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(currency: Currency)

    /**
     * Keeps only listed symbols.
     */
    @Query("DELETE FROM currencies WHERE symbol NOT IN (:symbols)")
    fun deleteAllBut(symbols: List<String>)
}
