/*
 * Room insertion adapter for TicketDepartment. createQuery supplies an INSERT OR REPLACE over id
 * and title, and bind fills it for each entity, so an existing id is overwritten.
 */
package support.ticketing.datasource;

import androidx.room.RoomDatabase;

import io.nordadex.stadroid.more.model.TicketDepartment;

public final class TicketDepartmentInsertionAdapter extends androidx.room.EntityInsertionAdapter {
    public TicketDepartmentInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `TicketDepartment` (`id`,`title`) VALUES (?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object o) {
        TicketDepartment entity = (TicketDepartment) o;
        statement.bindLong(1, entity.getId());
        // A null title is bound as SQL NULL instead of passing null to bindString.
        if (entity.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getTitle());
        }
    }
}
