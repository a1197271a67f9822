/*
 * Schedules an email verification code with the caller's token, not one read from userSettings.
 */
package app.profile.data

suspend fun UserRemoteDataSource.scheduleEmailVerificationCode(authToken: String) {
    apiService.scheduleEmailVerificationCode(authToken)
}
