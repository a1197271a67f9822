/*
 * Requests second-factor provisioning, passing an empty string when jwtToken is null.
 */
package app.profile.data

suspend fun UserRemoteDataSource.provisionSecondFactor(jwtToken: String?, renew: Boolean?) =
    apiService.provisionSecondFactor(jwtToken ?: "", renew)
