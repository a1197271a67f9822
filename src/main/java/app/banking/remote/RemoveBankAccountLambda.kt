/*
 * Asks the API to delete the bank account with the given id, sending the stored token.
 */
package app.banking.remote

class RemoveBankAccountLambda(
    val repository: BankingRemoteDataSource,
    val accountId: Long
) {
    suspend operator fun invoke() = repository.apiService.deleteBankAccount(
        this.token(), this.accountId
    )

    private fun token(): String {
        return repository.userSettings.getToken() ?: ""
    }
}
