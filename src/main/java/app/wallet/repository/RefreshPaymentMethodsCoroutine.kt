package app.wallet.repository

import io.nordadex.stadroid.data.ApiResult

/**
 * Fetch payment methods from api and replace the stored ones with those that have a gateway.
 */
class RefreshPaymentMethodsCoroutine(private val repository: WalletRepository) {
    suspend operator fun invoke() {
        when (val apiResult = repository.remoteDataSource.getPaymentMethods()) {
            is ApiResult.Success -> {
                val newItems =
                    apiResult.response.filter { it.gateway != null }
                // Clearing first drops methods no longer returned or without a gateway. On failure
                // the stored list is kept.
                repository.localDataSource.database.getPaymentMethodDao().deleteAll()
                repository.localDataSource.database.getPaymentMethodDao().insertAll(newItems)
            }
            else -> {
            }
        }

    }

}
