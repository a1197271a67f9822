/*
 * Calls the remote getMyEvidences and returns the result only when it is an ApiResult.Success,
 * giving null for any other result.
 */
package app.profile.repository

import io.nordadex.stadroid.data.ApiResult

suspend fun UserRepository.getEvidence(): ApiResult.Success<*>? {
    return when (val result = remoteDataSource.getMyEvidences()) {
        is ApiResult.Success -> result as? ApiResult.Success
        else -> null
    }
}
