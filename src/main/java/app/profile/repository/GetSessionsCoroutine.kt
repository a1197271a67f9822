package app.profile.repository

import app.profile.data.GetSessionsContinuation

/**
 * Lists sessions straight from the remote source; nothing is cached on this path.
 */
private suspend fun UserRepository.getSessionsCoroutine() =
    remoteDataSource.parseResult(
        block = GetSessionsContinuation(
            remoteDataSource, null
        )
    )
