package app.profile.repository

/**
 * UserRepository extension function
 */
suspend fun UserRepository.getMyEvidences() = remoteDataSource.getMyEvidences()
