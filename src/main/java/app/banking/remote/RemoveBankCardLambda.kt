/*
 * Deletes the bank card with the given id through the API, using the stored token.
 */
package app.banking.remote

class RemoveBankCardLambda(
    val repository: BankingRemoteDataSource,
    val cardId: Long
) {
    suspend operator fun invoke() = repository.apiService.deleteBankCard(
        this.token(), this.cardId
    )

    private fun token(): String {
        return repository.userSettings.getToken() ?: ""
    }
}
