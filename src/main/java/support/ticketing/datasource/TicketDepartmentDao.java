package support.ticketing.datasource;

import io.nordadex.stadroid.more.model.TicketDepartment;

import java.util.List;

/**
 * Access to the TicketDepartment table; insertAll replaces rows that share an id.
 */
public interface TicketDepartmentDao {
    Object getAll(kotlin.coroutines.Continuation<? super List<TicketDepartment>> continuation);
    Object deleteAllExcept(List<Long> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
    Object insertAll(TicketDepartment[] ticketDepartmentArr, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
