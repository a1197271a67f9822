/*
 * Each class here subclasses an auth, registration or usecase type with the same repository and
 * adds nothing; SignInUseCase alone extends nothing.
 */
package app.auth.usecase

import app.profile.repository.UserRepository

// The names app/di3 gives the use cases it hands to the authentication view models.
class AuthRepository(repository: UserRepository) : auth.AuthRepository(repository)
class PasswordRepository(repository: UserRepository) : auth.LoginUseCase(repository)
class RegisterUseCase(repository: UserRepository) : registration.RegisterVerificationUseCase(repository)
class OtpRepository(repository: UserRepository) : registration.RegisterNewClientUseCase(repository)
class LogoutUseCase(repository: UserRepository) : registration.RegisterWithGoogleUseCase(repository)
class VerifyUseCase(repository: UserRepository) : usecase.ResetPasswordUseCase(repository)
class SignInUseCase(@JvmField val repository: UserRepository)
