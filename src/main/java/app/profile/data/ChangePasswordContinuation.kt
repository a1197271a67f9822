package app.profile.data

/**
 * Returns the API response unchanged, which may be null.
 */
suspend fun UserRemoteDataSource.changePassword(oldPassword: String, newPassword: String): ChangePasswordResponse? = apiService.changePassword(
            userSettings.getJwtToken() ?: "", oldPassword, newPassword
        )
