/*
 * Deletes a bank card by id using the stored JWT, then parses the response.
 */
package banking.coroutines

suspend fun BankingRepositoryImpl.RemoveBankCardCoroutine(cardId: Long) =
    remoteDataSource.parseResult {
        remoteDataSource.apiService.deleteBankCard(remoteDataSource.userSettings.getJwtToken(), cardId)
    }
