/*
 * Signs a new client up by running the repository's registerNewClient extension on its IO
 * dispatcher. Email, phone number, captcha response and referral code may each be null; password
 * and captcha provider may not.
 */
package registration

import app.profile.repository.UserRepository
import app.profile.repository.registerNewClient
import kotlinx.coroutines.withContext

open class RegisterNewClientUseCase(val repository: UserRepository) {
    suspend operator fun invoke(
        email: String?,
        phoneNumber: String?,
        password: String,
        captchaResponse: String?,
        referralCode: String?,
        captchaProvider: String
    ) = withContext(repository.ioDispatcher) {
        repository.registerNewClient(email, phoneNumber, password, captchaResponse, referralCode, captchaProvider)
    }
}
