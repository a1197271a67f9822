/*
 * Schedules a second factor, sending the stored session token ahead of the caller's token, and
 * returns Unit.
 */
package app.price

suspend fun SessionApiResult.scheduleSecondFactorSuspend(
    type: String, factor: String, token: String
) {
    apiService.scheduleSecondFactor(
        userSettings.token.orEmpty(), type, factor, token
    )
}
