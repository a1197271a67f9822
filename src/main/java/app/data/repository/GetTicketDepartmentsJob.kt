/*
 * Departments are read cache-first: a non-empty DAO result returns with no network call, and only
 * an empty table leads to the remote refresh.
 */
package app.data.repository

import support.ticketing.datasource.refreshTicketDepartments

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.model.TicketDepartment

// Serves cached departments; otherwise fetches them, prunes stale rows and stores the new ones.
suspend fun getTicketDepartmentsJob(repository: AppRepository): List<TicketDepartment> {
    repository.run {

        val ticketDepartments = localDataSource.run {
            database.getTicketDepartmentDao().getAll()
        }
        if (ticketDepartments.isNotEmpty()) {
            return ticketDepartments
        }

        remoteDataSource.run {
            // A result that is not Success, or one with a null response, returns the cached list,
            // which is always empty at this point.
            return parseResult { refreshTicketDepartments() }
                .let { it as? ApiResult.Success<List<TicketDepartment>> }
                ?.response?.also {
                    // Pruning runs before insertAll and is keyed by the fetched ids.
                    localDataSource.database.getTicketDepartmentDao().deleteAllExcept(it.map { d -> d.id })
                    localDataSource.database.getTicketDepartmentDao().insertAll(*it.toTypedArray())
                } ?: return ticketDepartments
        }
    }
}
