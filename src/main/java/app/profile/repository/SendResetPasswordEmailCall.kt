package app.profile.repository

/** SCHEDULE apiv2/clients/passwords: asks for a reset link for the e-mail or phone given. */
suspend fun sendResetPasswordEmailCall(
    repository: UserRepository,
    email: String?,
    phoneNumber: String?,
    captchaResponse: String?,
    captchaProvider: String?
) = repository.remoteDataSource.parseResult {
    repository.remoteDataSource.apiService.schedulePasswordReset(email, phoneNumber, captchaResponse, captchaProvider)
}
