package app.usecase

import app.profile.repository.UserRepository
import app.profile.repository.verifyUserEmailAddressCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserByIdLoader(@JvmField val container: UserRepository) {
    /** Verifies the e-mail code [id] and returns the updated user. */
    suspend fun fetchUserById(id: String) = withContext(Dispatchers.IO) { container.verifyUserEmailAddressCoroutine(id) }
}
