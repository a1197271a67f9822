/*
 * Returns the remote data source's evidences response as is, without passing it through
 * parseResult.
 */
package app.profile.repository

private suspend fun UserRepository.getMyEvidencesDataCoroutine() =
    remoteDataSource.getMyEvidences()
