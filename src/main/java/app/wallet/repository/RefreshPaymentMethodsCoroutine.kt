package app.wallet.repository

import app.price.getPaymentMethods
import io.nordadex.stadroid.data.ApiResult

/**
 * Fetch payment methods from api and replace the stored ones with those that have a gateway.
 */
class RefreshPaymentMethodsCoroutine(private val repository: WalletRepository) {
    suspend operator fun invoke() {
        when (val apiResult = repository.remoteDataSource.parseResult { repository.remoteDataSource.getPaymentMethods() }) {
            is ApiResult.Success -> {
                val newItems =
                    apiResult.response.filter { it.gateway != null }
                // Clearing first drops methods no longer returned or without a gateway. On failure
                // the stored list is kept.
                repository.localDataSource.dataSource.getPaymentMethodDao().deleteAll()
                repository.localDataSource.dataSource.getPaymentMethodDao().insertAll(newItems)
            }
            else -> {
            }
        }

    }

}
