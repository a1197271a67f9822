/*
 * Room access for payment methods, where reads return LiveData that emits again when the table
 * changes and writes run synchronously.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface PaymentMethodDao {
    @Query("SELECT * FROM paymentmethod ORDER BY fiatSymbol ASC")
    abstract fun loadAll(): LiveData<List<PaymentMethod>>

    @Query("SELECT * FROM paymentmethod WHERE fiatSymbol = :fiatSymbol")
    abstract fun loadByFiatSymbol(fiatSymbol: String): LiveData<List<PaymentMethod>>

    /**
     * A row with an existing id is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun save(paymentMethod: PaymentMethod)

    @Query("DELETE FROM paymentmethod")
    abstract fun deleteAll()

    /**
     * Keeps only the listed ids; for example, passing the ids just saved removes stale rows.
     */
    @Query("DELETE FROM paymentmethod WHERE id NOT IN (:excludeIds)")
    abstract fun deleteAllBut(excludeIds: List<Int>)
}
