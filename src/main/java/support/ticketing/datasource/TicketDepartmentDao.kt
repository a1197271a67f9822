/*
 * Suspending access to stored ticket departments: read all of them, insert several at once, and
 * delete all except those matching a list of Longs.
 */
package support.ticketing.datasource

import io.nordadex.stadroid.more.model.TicketDepartment


interface TicketDepartmentDao {
    suspend fun getAll(): List<TicketDepartment>
    suspend fun deleteAllExcept(list: List<Long>)
    suspend fun insertAll(vararg ticketDepartmentArr: TicketDepartment)
}
