/*
 * Saves networks in bulk and returns every read as Room LiveData, which emits again whenever the
 * table changes.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CryptocurrencyNetworkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(networks: List<CryptocurrencyNetwork>)

    @Query("SELECT * FROM CryptocurrencyNetwork WHERE cryptocurrencySymbol = :cryptocurrencySymbol")
    fun loadBySymbol(cryptocurrencySymbol: String): LiveData<List<CryptocurrencyNetwork>>

    /**
     * order is backquoted because it is an SQL keyword; if a symbol has several rows with order 0,
     * only one is returned.
     */
    @Query("SELECT * FROM CryptocurrencyNetwork WHERE `order` = 0 AND cryptocurrencySymbol = :cryptocurrencySymbol")
    fun loadPrimaryChain(cryptocurrencySymbol: String): LiveData<CryptocurrencyNetwork>

    @Query("SELECT * FROM CryptocurrencyNetwork")
    fun loadAll(): LiveData<List<CryptocurrencyNetwork>>
}
