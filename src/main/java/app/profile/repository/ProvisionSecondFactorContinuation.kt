/*
 * Requests second-factor provisioning through the remote source, sending a null JWT as an empty
 * string.
 */
package app.profile.repository

import app.profile.data.provisionSecondFactor
import io.nordadex.stadroid.data.ApiResult

internal suspend fun UserRepository.provisionSecondFactor(jwtToken: String?, renew: Boolean?): ApiResult<*> = remoteDataSource.parseResult {
    remoteDataSource.provisionSecondFactor(jwtToken ?: "", renew)
}
