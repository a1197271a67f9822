/*
 * Holds the reusable statement that deletes every UserVerificationStatus row, used by deleteAll in
 * UserVerificationStatusDaoImpl.
 */
package app.profile.data;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserVerificationStatusDeleteAllAdapter extends SharedSQLiteStatement {
    public UserVerificationStatusDeleteAllAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM userverificationstatus";
    }
}
