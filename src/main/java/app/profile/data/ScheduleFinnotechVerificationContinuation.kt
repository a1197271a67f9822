/*
 * Schedules a Finnotech challenge for phoneNumber, sending the stored JWT or an empty string.
 */
package app.profile.data

suspend fun UserRemoteDataSource.scheduleFinnotechVerification(phoneNumber: String) =
    apiService.scheduleFinnotechChallenge(
        userSettings.getJwtToken() ?: "",
        phoneNumber,
    )
