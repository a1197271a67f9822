package charity

/**
 * Fetches every charity in one call, with no paging, inside parseResult.
 */
suspend fun CharityRepository.getCharitiesContinuation() = remoteDataSource.parseResult {
    remoteDataSource.getCharities()
}
