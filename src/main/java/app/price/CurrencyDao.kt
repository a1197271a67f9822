/*
 * Currency rows: insert and deleteByNames run on the caller's thread, while the reads suspend.
 */
package app.price

import io.nordadex.stadroid.wallet.data.model.Currency



interface CurrencyDao {

    fun insert(currency: Currency)

    fun deleteByNames(names: List<String>)

    suspend fun getByCode(code: String): Currency?

    suspend fun getAll(): List<Currency>
}
