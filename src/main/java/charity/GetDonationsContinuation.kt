/*
 * Fetches one page of donations, passing the remote call through parseResult.
 */
package charity

import charity.remote.getDonations

suspend fun SessionLocalDataSource.getDonationsContinuation(page: Int) = remoteDataSource.parseResult {
    remoteDataSource.getDonations(page)
}
