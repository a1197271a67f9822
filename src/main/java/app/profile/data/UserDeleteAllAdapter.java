/*
 * Holds the reusable statement that deletes every User row, used by UserDaoImpl's deleteAll.
 */
package app.profile.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeleteAllAdapter extends SharedSQLiteStatement {
    public UserDeleteAllAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM User";
    }
}
