/*
 * Sets a bank account's favorite flag on the server and passes the response through parseResult.
 */
package banking.coroutines

suspend fun BankingRepositoryImpl.PinBankAccountCoroutine(bankAccountId: Long, isFavorite: Boolean) =
    remoteDataSource.parseResult {
        // True is sent as 1 and false as 0.
        remoteDataSource.apiService.setBankAccountFavorite(remoteDataSource.userSettings.getJwtToken(), bankAccountId, if (isFavorite) 1 else 0)
    }
