/*
 * Payment methods are observed as LiveData and replaced through suspend bulk insert and delete-all
 * calls.
 */
package app.price

import androidx.lifecycle.LiveData

import io.nordadex.stadroid.wallet.data.model.PaymentMethod


interface PaymentMethodDao {
    fun getPaymentMethods(): LiveData<List<PaymentMethod>>

    suspend fun insertAll(irrOffers: List<PaymentMethod>)

    suspend fun deleteAll()
}
