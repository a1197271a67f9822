/*
 * Writes one UserVerificationStatus into two columns, step and module. A row that clashes with an
 * existing one on a key or unique constraint is replaced rather than rejected. A non-status item
 * fails the cast in bind.
 */
package app.profile.data;

import io.nordadex.stadroid.profile.data.model.UserVerificationStatus;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserVerificationStatusInsertionAdapter extends EntityInsertionAdapter {
    public UserVerificationStatusInsertionAdapter(final RoomDatabase db) {
        super(db);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `UserVerificationStatus` (`step`,`module`) VALUES (?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement stmt, final Object item) {
        UserVerificationStatus value = (UserVerificationStatus) item;
        // Null step and module become SQL NULL; a present step is widened to long for binding.
        if (value.getStep() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindLong(1, value.getStep().intValue());
        }

        if (value.getModule() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getModule());
        }
    }
}
