package support.ticketing.datasource;

import io.nordadex.stadroid.more.model.TicketDepartment;

import java.util.List;

/**
 * Access to the TicketDepartment table; insertAll replaces rows that share an id.
 */
public interface TicketDepartmentDao {
    Object getAll(rv.d_2<? super List<TicketDepartment>> continuation);
    Object deleteAllExcept(List<Long> list, rv.d_2<? super nv.m_2> continuation);
    Object insertAll(TicketDepartment[] ticketDepartmentArr, rv.d_2<? super nv.m_2> continuation);
}
