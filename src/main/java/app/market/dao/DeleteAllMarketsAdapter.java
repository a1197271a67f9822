/*
 * Supplies the reusable SQL statement that removes every Market row, with no arguments and no
 * WHERE clause to bind.
 */
package app.market.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllMarketsAdapter extends SharedSQLiteStatement {

    public DeleteAllMarketsAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM Market";
    }
}
