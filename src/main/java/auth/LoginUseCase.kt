package auth

import app.profile.repository.UserRepository

/** Hands the login view model the repository that makes the session calls. */
open class LoginUseCase(val userRepository: UserRepository)
