package app.profile.repository

import app.profile.data.GetAdvanceProRemainingTimeContinuation

/**
 * UserRepository extension function
 */
suspend fun UserRepository.getAdvanceProRemainingTime() = remoteDataSource.parseResult(
        call = GetAdvanceProRemainingTimeContinuation(remoteDataSource)
)
