/*
 * Reads the stored verification status from the local status DAO; no remote call is made.
 */
package app.profile.repository

internal suspend fun UserRepository.getUserVerificationCoroutine() =
    localDataSource.localDataSource.getUserVerificationStatusDao().getStatus()
