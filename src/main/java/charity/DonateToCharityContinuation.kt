/*
 * Sends a donation of amount in currencySymbol to charityId, passing the remote call through
 * parseResult.
 */
package charity

import charity.remote.donateToCharity

suspend fun SessionLocalDataSource.donateToCharityContinuation(
    charityId: Long,
    currencySymbol: String,
    amount: String,
) = remoteDataSource.parseResult {
    remoteDataSource.donateToCharity(charityId, currencySymbol, amount)
}
