/*
 * Supplies the reusable SQL statement that sets isFavorite on rows whose name equals the second
 * argument, value first, name second.
 */
package app.market.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateFavoriteAdapter extends SharedSQLiteStatement {

    public UpdateFavoriteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE Market Set isFavorite = ? WHERE name = ?";
    }
}
