/*
 * Fetches the saved addresses through the wallet repository's remote source, wrapped by its
 * parseResult.
 */
package usecase

import app.wallet.repository.WalletRepository

/** The user's saved crypto addresses (GET apiv2/cryptocurrency-addresses). */
class GetAllAddressesUseCase(val repository: WalletRepository) {
    suspend fun call() = repository.remoteDataSource.let { source ->
        source.parseResult {
            // With no stored JWT token, an empty token is sent.
            source.apiService.getCryptocurrencyAddresses(source.userSettings.getJwtToken() ?: "").await()
        }
    }
}
