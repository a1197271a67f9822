/*
 * Schedules a withdrawal from a quote token and both one-time codes with the stored token;
 * addressSavingName may be null.
 */
package app.price

suspend fun SessionApiResult.scheduleWithdrawSuspend(
    quoteToken: String,
    otp: String,
    emailOtp: String,
    addressSavingName: String?
) = apiService.scheduleWithdraw(
    userSettings.token.orEmpty(), quoteToken, otp, emailOtp, addressSavingName
)
