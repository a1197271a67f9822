/*
 * Stores the user's verification status in the local database, keeping only one row by clearing
 * the table before each insert.
 */
package app.profile.data

import io.nordadex.stadroid.data.StemeraldDatabase
import io.nordadex.stadroid.profile.data.model.UserVerificationStatus

class UserLocalDataSource(
    val localDataSource: StemeraldDatabase,
) {

    suspend fun saveUserVerification(userStatus: UserVerificationStatus) {
        // Clearing first means a repeated save replaces the old status rather than adding a second
        // row.
        localDataSource.getUserVerificationStatusDao().deleteAll()
        localDataSource.getUserVerificationStatusDao().insert(userStatus)
    }
}
