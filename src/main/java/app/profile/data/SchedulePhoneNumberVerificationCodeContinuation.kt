/*
 * Schedules phone verification, reading the JWT from userSettings and defaulting to empty.
 */
package app.profile.data

suspend fun UserRemoteDataSource.schedulePhoneNumberVerificationCode(phone: String) {
    val auth = userSettings.getJwtToken() ?: ""
    apiService.scheduleMobilePhoneVerification(
        auth,
        phone,
    )
}
