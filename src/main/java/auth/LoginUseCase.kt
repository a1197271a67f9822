package auth

import app.profile.repository.UserRepository

/** Hands the login view model the repository that makes the session calls. */
class LoginUseCase(val userRepository: UserRepository)
