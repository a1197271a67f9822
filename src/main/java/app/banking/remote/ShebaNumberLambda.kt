/*
 * Looks up card information for a card number through the API, sending the stored token.
 */
package app.banking.remote

class ShebaNumberLambda(
    val repository: BankingRemoteDataSource,
    val cardNumber: String
) {
    suspend operator fun invoke() = repository.apiService.getCardInfo(
        this.token(), this.cardNumber
    )

    private fun token(): String {
        return repository.userSettings.getToken() ?: ""
    }
}
