package charity

/**
 * The page number is forwarded unchanged; no bounds are checked here.
 */
suspend fun CharityRepository.getDonationsContinuation(page: Int) = remoteDataSource.parseResult {
    remoteDataSource.getDonations(page)
}
