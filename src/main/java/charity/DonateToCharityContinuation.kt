package charity

/**
 * Runs the donation call inside remoteDataSource.parseResult; amount is passed as text.
 */
suspend fun CharityRepository.donateToCharityContinuation(
    charityId: Long,
    currencySymbol: String,
    amount: String,
) = remoteDataSource.parseResult {
    remoteDataSource.donateToCharity(charityId, currencySymbol, amount)
}
