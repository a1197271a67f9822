/*
 * Runs the register use case with all six inputs and posts its result, wrapped in a one-shot
 * Event, to emailVerificationResult.
 */
package app.authentication.register

import app.ui.Event
import io.nordadex.stadroid.authentication.register.RegisterViewModel

internal suspend fun RegisterViewModel.registerCoroutine(
    email: String?,
    phoneNumber: String?,
    password: String,
    captchaResponse: String?,
    referralCode: String?,
    captchaProvider: String
) {
    // Nothing is posted until the use case returns; email, phone, captcha response and referral
    // code may be null.
    emailVerificationResult.postValue(
        Event(
            registerNewClientUseCase(
                email,
                phoneNumber,
                password,
                captchaResponse,
                referralCode,
                captchaProvider
            )
        )
    )
}
