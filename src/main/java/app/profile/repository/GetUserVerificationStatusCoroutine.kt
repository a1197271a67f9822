/*
 * Resolves the user's verification status local-first. A stored status is returned at once;
 * otherwise the remote endpoint is asked through parseResult. Both lookups run on ioDispatcher.
 */
package app.profile.repository

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus
import kotlinx.coroutines.withContext

internal suspend fun UserRepository.getUserVerificationStatus(): UserVerificationStatus? {
    var status: UserVerificationStatus? = null

    // Check local
    status = withContext(ioDispatcher) {
        getUserVerificationCoroutine()
    }
    if (status != null) {
        return status
    }

    // Then check the remote
    val result = withContext(ioDispatcher) {
        remoteDataSource.parseResult { remoteDataSource.getVerificationStatus() }
    }
    // Only ApiResult.Success supplies a status, and any other result gives null. The remote value
    // is not saved locally here.
    status = when (result) {
        is ApiResult.Success -> result.response
        else -> {
            null
        }
    }

    return status
}
