package app.profile.repository

import app.profile.data.GetNationalCodeContinuation

/**
 * Fetches the national code remotely on every call; no local cache is involved.
 */
suspend fun UserRepository.getNationalCodeCoroutine() =
    remoteDataSource.parseResult(
        block = GetNationalCodeContinuation(
            remoteDataSource, null
        )
    )
