/*
 * Deletes a bank account on the server by its id, with the response passed through parseResult.
 */
package banking.coroutines

suspend fun BankingRepositoryImpl.RemoveBankAccountCoroutine(accountId: Long) =
    remoteDataSource.parseResult {
        remoteDataSource.apiService.deleteBankAccount(remoteDataSource.userSettings.getJwtToken(), accountId)
    }
