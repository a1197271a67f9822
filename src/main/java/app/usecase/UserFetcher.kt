/*
 * Returns the repository's fetchMe result directly, on the caller's coroutine context.
 */
package app.usecase

import app.profile.repository.UserRepository

class UserFetcher(@JvmField val container: UserRepository) {
    suspend fun fetchUser() = container.fetchMe()
}
