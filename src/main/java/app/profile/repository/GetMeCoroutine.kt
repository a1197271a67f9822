package app.profile.repository

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.User

/**
 * UserRepository extension function
 * Returns the locally stored user, or fetches it when none is stored
 */
suspend fun UserRepository.getMe(): User? {
    val localUser = localDataSource.localDataSource.getUserDao().getUser()

    // A stored user skips the network entirely; a failed fetch yields null.
    return if (localUser != null) {
        localUser
    } else (fetchMe() as? ApiResult.Success)?.response
}
