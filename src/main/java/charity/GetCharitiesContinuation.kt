/*
 * Fetches the list of charities, passing the remote call through parseResult.
 */
package charity

import charity.remote.getCharities

suspend fun SessionLocalDataSource.getCharitiesContinuation() = remoteDataSource.parseResult {
    remoteDataSource.getCharities()
}
