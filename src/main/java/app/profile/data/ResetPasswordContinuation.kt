/*
 * Submits a new password, sending an empty string when token is null.
 */
package app.profile.data

suspend fun UserRemoteDataSource.resetPassword(token: String?, password: String) {
    apiService.resetPassword(
        token ?: "",
        password
    )
}
