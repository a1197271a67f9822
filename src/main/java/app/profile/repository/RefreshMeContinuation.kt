/*
 * Fetches the current user and, on success, removes other stored users before saving the fetched
 * one; the fetch result is returned either way.
 */
package app.profile.repository

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.profile.data.model.User

internal suspend fun UserRepository.refreshMe(): ApiResult<*> {
        val result = fetchMe()
        (result as? ApiResult.Success)?.response?.let { resp ->
            val user = resp as User
            localDataSource.localDataSource.getUserDao().deleteUsersNotIn(listOf(userSettings.getJwtPayload()?.email ?: ""))
            saveUser(user)
        }
        return result
    }
