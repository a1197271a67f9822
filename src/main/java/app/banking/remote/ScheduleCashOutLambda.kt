/*
 * Schedules a cash-out of the amount for a banking id and payment method through the API with the
 * stored token.
 */
package app.banking.remote

class ScheduleCashOutLambda(
    val repository: BankingRemoteDataSource,
    val amount: String,
    val bankingId: Long,
    val paymentMethodId: Long
) {
    suspend operator fun invoke() = repository.apiService.scheduleCashOut(
        this.token(), this.amount, this.bankingId, this.paymentMethodId
    )

    private fun token(): String {
        return repository.userSettings.getToken() ?: ""
    }
}
