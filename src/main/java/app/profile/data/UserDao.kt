package app.profile.data

import io.nordadex.stadroid.profile.data.model.User



/**
 * Data access for the User table. The SQL for each method is in UserDaoImpl.
 */
interface UserDao {
    suspend fun insert(user: User)

    suspend fun deleteUsersNotIn(emails: List<String>)

    suspend fun deleteAll()

    suspend fun getUser(): User?
}
