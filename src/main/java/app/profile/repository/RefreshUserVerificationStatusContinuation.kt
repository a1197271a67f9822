/*
 * Loads the verification status from the remote source and caches it locally only when the call
 * succeeds, returning the result unchanged.
 */
package app.profile.repository

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus

internal suspend fun UserRepository.refreshUserVerificationStatus(): ApiResult<*> {
        val result = remoteDataSource.parseResult { remoteDataSource.getVerificationStatus() }
        if (result is ApiResult.Success) {
            localDataSource.saveUserVerification(result.response as UserVerificationStatus)
        }
        return result
    }
