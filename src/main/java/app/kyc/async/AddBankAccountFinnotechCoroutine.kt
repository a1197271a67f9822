/*
 * Runs a Finnotech bank-account verification for the given pan and reports it through
 * basicVerificationResult: Loading first, then the request's result, computed on the repository's
 * ioDispatcher with the current access token.
 */
package app.kyc.async

import banking.coroutines.addFinnotechVerificationRequest
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel
import kotlinx.coroutines.withContext

suspend fun AddBankAccountFinnotechCoroutine(
    verificationViewModel: VerificationViewModel,
    pan: String
) {
    verificationViewModel.basicVerificationResult.postValue(ApiResult.Loading)
    // When no token is stored, an empty string is passed instead of null.
    val accessToken = verificationViewModel.tokenStore.currentToken() ?: ""
    val repository = verificationViewModel.bankingRepositoryHolder.repository
    verificationViewModel.basicVerificationResult.postValue(
        withContext(repository.ioDispatcher) {
            addFinnotechVerificationRequest(repository.remoteDataSource, accessToken, pan)
        }
    )
}
