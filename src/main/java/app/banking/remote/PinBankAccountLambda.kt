/*
 * Marks or unmarks a bank account as favorite through the API, sending the flag as 1 or 0 with the
 * stored token.
 */
package app.banking.remote

class PinBankAccountLambda(
    val repository: BankingRemoteDataSource,
    val bankAccountId: Long,
    val isFavorite: Boolean
) {
    suspend operator fun invoke() = repository.apiService.setBankAccountFavorite(
        this.token(), bankAccountId, if (isFavorite) 1 else 0
    )

    private fun token(): String {
        return repository.userSettings.getToken() ?: ""
    }
}
