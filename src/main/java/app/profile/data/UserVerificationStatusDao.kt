package app.profile.data

import io.nordadex.stadroid.profile.data.model.UserVerificationStatus


/**
 * Access to the UserVerificationStatus table. getStatus yields null when the table is empty.
 */
interface UserVerificationStatusDao {
    suspend fun insert(userVerificationStatus: UserVerificationStatus)

    suspend fun getStatus(): UserVerificationStatus?

    suspend fun deleteAll()
}
