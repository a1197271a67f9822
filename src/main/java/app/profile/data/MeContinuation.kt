/*
 * Requests the current user with the stored JWT, empty if absent.
 */
package app.profile.data

suspend fun UserRemoteDataSource.me() = apiService.getCurrentUser(
    userSettings.getJwtToken() ?: ""
)
