package app.profile.repository


/**
 * Fetches the national code remotely on every call; no local cache is involved.
 */
internal suspend fun UserRepository.getNationalCode() =
    remoteDataSource.parseResult {
        remoteDataSource.getNationalCode()
    }
