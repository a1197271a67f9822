/*
 * Sets a bank card's favorite flag through the API as 1 for true and 0 for false.
 */
package app.banking.remote

class PinBankCardLambda(
    val repository: BankingRemoteDataSource,
    val bankCardId: Long,
    val isFavorite: Boolean
) {
    suspend operator fun invoke() = repository.apiService.setBankCardFavorite(
        this.token(), bankCardId, if (isFavorite) 1 else 0
    )

    private fun token(): String {
        return repository.userSettings.getToken() ?: ""
    }
}
