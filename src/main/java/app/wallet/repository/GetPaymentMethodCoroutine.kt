/*
 * Fetches payment methods remotely and, on success, replaces the stored set with the ones that
 * have a gateway. The result always comes from the local source, so callers get stored data even
 * when the remote call fails.
 */
package app.wallet.repository

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.data.model.PaymentMethod

class GetPaymentMethodCoroutine(private val repository: WalletRepository) {
    suspend operator fun invoke(): List<PaymentMethod> {
        suspend fun getPaymentMethodsLocal() = repository.localDataSource.getPaymentMethods()

        suspend fun getPaymentMethodsRemoteAndSaveLocal(): List<PaymentMethod> {
            return when (val apiResult = repository.remoteDataSource.getPaymentMethods()) {
                is ApiResult.Success -> {
                    // Only payment methods with a gateway replace the stored ones
                    val newItems =
                        apiResult.response.filter { it.gateway != null }
                    // Deleting first makes the stored set match the filtered response, so methods
                    // missing from the new response do not linger.
                    repository.localDataSource.database.getPaymentMethodDao().deleteAll()
                    repository.localDataSource.database.getPaymentMethodDao().insertAll(newItems)
                    getPaymentMethodsLocal()
                }
                else -> {
                    getPaymentMethodsLocal()
                }
            }
        }

        return getPaymentMethodsRemoteAndSaveLocal()
    }

}
