/*
 * Sets a bank card's favorite flag on the server and passes the response through parseResult.
 */
package banking.coroutines

suspend fun BankingRepositoryImpl.PinBankCardCoroutine(bankCardId: Long, isFavorite: Boolean) =
    remoteDataSource.parseResult {
        // True is sent as 1 and false as 0.
        remoteDataSource.apiService.setBankCardFavorite(remoteDataSource.userSettings.getJwtToken(), bankCardId, if (isFavorite) 1 else 0)
    }
