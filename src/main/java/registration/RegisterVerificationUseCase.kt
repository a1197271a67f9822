package registration

import app.profile.repository.UserRepository

/** Gives the register screens the repository that schedules and verifies phone codes. */
open class RegisterVerificationUseCase(val repository: UserRepository)
