package support.ticketing.datasource;

import app.support.q_2;

import io.nordadex.stadroid.more.model.TicketDepartment;

public final class TicketDepartmentInsertionAdapter extends o2.j_2 {
    public TicketDepartmentInsertionAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // INSERT OR REPLACE overwrites an existing row with the same id, so inserting again acts
        // as an update.
        return "INSERT OR REPLACE INTO `TicketDepartment` (`id`,`title`) VALUES (?,?)";
    }

    @Override
    public final void d(t2.f_2 statement, Object o) {
        TicketDepartment entity = (TicketDepartment) o;
        statement.r0(1, entity.getId());
        if (entity.getTitle() == null) {
            statement.W0(2);
        } else {
            statement.R(2, entity.getTitle());
        }
    }
}
