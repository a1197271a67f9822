package app.profile.repository

import app.profile.data.GetVerificationStatusContinuation

/**
 * UserRepository extension function
 */
suspend fun UserRepository.fetchVerificationStatus() = remoteDataSource.parseResult(
        call = GetVerificationStatusContinuation(remoteDataSource)
)
