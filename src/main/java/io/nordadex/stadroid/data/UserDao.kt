/*
 * Room queries on the user table. Reads return LiveData that emits again whenever the table
 * changes, and save overwrites any row with the same id.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface UserDao {
    @Query("SELECT * FROM user WHERE email = :email LIMIT 1")
    fun loadByEmail(email: String): LiveData<User?>

    /**
     * With no ORDER BY, which row comes back when several exist is not fixed.
     */
    @Query("SELECT * FROM user LIMIT 1")
    fun loadTheOnlyOne(): LiveData<User?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(values: User)

    @Query("DELETE FROM user")
    fun deleteAll()

    // Removes every user whose email is not in the given list
    @Query("DELETE FROM user WHERE email NOT IN (:email)")
    fun deleteAllBut(email: List<String>)
}
