/*
 * Calls the API's cash-out endpoint with the stored token, the amount string and the payment
 * method id.
 */
package app.banking.remote

class CashOutCommissionLambda(
    val repository: BankingRemoteDataSource,
    val amount: String,
    val paymentMethodId: Long
) {

    suspend operator fun invoke() = repository.apiService.getCashOut(
        this.token(), this.amount, this.paymentMethodId
    )

    private fun token(): String {
        return repository.userSettings.getToken() ?: ""
    }
}
