/*
 * Room queries for TicketDepartment rows: reads come back as observable LiveData, writes upsert,
 * and deletes prune the table.
 */
package io.nordadex.stadroid.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TicketDepartmentDao {
    @Query("SELECT * FROM TicketDepartment ORDER BY title")
    fun loadAll(): LiveData<List<TicketDepartment>>

    /**
     * Returns a list that holds at most one row, since id is the primary key.
     */
    @Query("SELECT * FROM TicketDepartment WHERE id = :id")
    fun loadById(id: Int): LiveData<List<TicketDepartment>>

    /**
     * REPLACE overwrites any row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(vararg ticketDepartment: TicketDepartment)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun save(ticketDepartment: TicketDepartment)

    /**
     * For example, ids [1, 3] against rows 1, 2 and 3 deletes only row 2.
     */
    @Query("DELETE FROM TicketDepartment WHERE id NOT IN (:ids)")
    fun deleteAllBut(ids: List<Int>)

    @Query("DELETE FROM TicketDepartment")
    fun deleteAll()
}
