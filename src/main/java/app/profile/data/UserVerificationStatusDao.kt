package app.profile.data

import io.nordadex.stadroid.profile.data.model.UserVerificationStatus

/**
 * Data access for the stored verification status. The SQL is in UserVerificationStatusDaoImpl.
 */
interface UserVerificationStatusDao {
    suspend fun insert(userVerificationStatus: UserVerificationStatus)

    suspend fun getStatus(): UserVerificationStatus?

    suspend fun deleteAll()
}
