package app.profile.repository

import app.profile.data.GetChangeLogContinuation

/**
 * UserRepository extension function
 */
suspend fun UserRepository.getChangeLog(
        version: String
) = remoteDataSource.parseResult(
        call = GetChangeLogContinuation(remoteDataSource, version)
)
