/*
 * Stores and reads Announcement rows through Room for coroutine callers. The constructor builds an
 * insertion adapter whose bind step maps each Announcement onto the nine placeholders of an INSERT
 * OR REPLACE statement, turning Dates into Longs through the shared Converters instance and
 * booleans into 1 or 0. getAnnouncements reads every row back with the reverse conversions.
 * deleteNotIn removes rows whose id is not in a given list, and insert writes a whole list in one
 * transaction. Each operation runs as a Callable through CoroutinesRoom.execute, and its result
 * reaches the caller through the supplied Continuation.
 */
package dashboard.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import io.nordadex.stadroid.dashboard.data.model.Announcement;
import io.nordadex.stadroid.data.model.Converters;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

public final class AnnouncementDaoImpl implements AnnouncementDao {
    /**
     * The adapter can read converters during binding because field initializers such as converters
     * run before this constructor body.
     */
    public AnnouncementDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter(roomDatabase) {
            // Values are bound by 1-based position in the column order of createQuery, from id at
            // 1 to isVisible at 9. Reordering one side without the other puts values into the
            // wrong columns.
            @Override
            public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
                Announcement announcement = (Announcement) obj;
                supportSQLiteStatement.bindLong(1, (long) announcement.getId());
                // A null getter result is stored as SQL NULL. The same pattern repeats for
                // redirectLink at 3 and type at 4.
                if (announcement.getText() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, announcement.getText());
                }
                if (announcement.getRedirectLink() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, announcement.getRedirectLink());
                }
                if (announcement.getType() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, announcement.getType());
                }
                // Dates go through Converters to a Long. When the converter yields null the column
                // is bound as NULL; otherwise the Long is stored. modifiedAt goes to 5, createdAt
                // to 6 and removedAt to 7.
                Long dateToTimestamp = AnnouncementDaoImpl.this.converters.dateToTimestamp(announcement.getModifiedAt());
                if (dateToTimestamp == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindLong(5, dateToTimestamp.longValue());
                }
                Long dateToTimestamp2 = AnnouncementDaoImpl.this.converters.dateToTimestamp(announcement.getCreatedAt());
                if (dateToTimestamp2 == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindLong(6, dateToTimestamp2.longValue());
                }
                Long dateToTimestamp3 = AnnouncementDaoImpl.this.converters.dateToTimestamp(announcement.getRemovedAt());
                if (dateToTimestamp3 == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, dateToTimestamp3.longValue());
                }
                // Booleans are stored as integers, so true becomes 1 and false becomes 0.
                // getAnnouncements turns them back by testing for a nonzero value.
                supportSQLiteStatement.bindLong(8, (long) (announcement.isActive() ? 1 : 0));
                supportSQLiteStatement.bindLong(9, (long) (announcement.isVisible() ? 1 : 0));
            }

            // OR REPLACE means that on a uniqueness conflict the existing row is replaced by the
            // new values, so the insert does not fail.
            @Override
            public final String createQuery() {
                return "INSERT OR REPLACE INTO `Announcement` (`id`,`text`,`redirectLink`,`type`,`modifiedAt`,`createdAt`,`removedAt`,`isActive`,`isVisible`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * inTransaction is false, so the read runs without a transaction. The CancellationSignal lets
     * the query be cancelled together with the calling coroutine.
     */
    @Override
    public final Object getAnnouncements(Continuation<? super List<Announcement>> continuation) {
        // The statement has no bind arguments, so it is acquired with an argument count of 0.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM Announcement", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = AnnouncementDaoImpl.this.database.query(acquire, null);
                ArrayList<Announcement> list;
                try {
                    // Column positions are resolved once, before the loop. getColumnIndexOrThrow
                    // throws if a column is missing from the result, so the code never reads a
                    // wrong index.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int redirectLinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "redirectLink");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int modifiedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modifiedAt");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                    int removedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "removedAt");
                    int isActiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isActive");
                    int isVisibleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isVisible");
                    // The list is sized to the row count, so it never has to grow while it is
                    // filled.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        String redirectLink = cursor.isNull(redirectLinkIndex) ? null : cursor.getString(redirectLinkIndex);
                        String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                        // Each timestamp is checked for NULL before getLong. A missing date
                        // therefore passes fromTimestamp as a null Long instead of a number.
                        Long modifiedAtTimestamp = cursor.isNull(modifiedAtIndex) ? null : Long.valueOf(cursor.getLong(modifiedAtIndex));
                        Date modifiedAt = AnnouncementDaoImpl.this.converters.fromTimestamp(modifiedAtTimestamp);
                        Long createdAtTimestamp = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
                        Date createdAt = AnnouncementDaoImpl.this.converters.fromTimestamp(createdAtTimestamp);
                        Long removedAtTimestamp = cursor.isNull(removedAtIndex) ? null : Long.valueOf(cursor.getLong(removedAtIndex));
                        Date removedAt = AnnouncementDaoImpl.this.converters.fromTimestamp(removedAtTimestamp);
                        // A stored 1 reads back as true and 0 as false. Any other nonzero value
                        // also counts as true.
                        boolean isActive = cursor.getInt(isActiveIndex) != 0;
                        boolean isVisible = cursor.getInt(isVisibleIndex) != 0;
                        list.add(new Announcement(id, text, redirectLink, type, modifiedAt, createdAt, removedAt, isActive, isVisible));
                    }
                } finally {
                    // The cursor and the pooled query object are both released even if mapping
                    // throws. On an empty table the loop never runs and an empty list is returned.
                    cursor.close();
                    acquire.release();
                }
                return list;
            }
        }, continuation);
    }

    /**
     * The IN list is built at call time because its length depends on the ids. For [3, 7, 9] the
     * SQL becomes DELETE FROM Announcement WHERE id NOT IN (?,?,?), with 3, 7 and 9 bound at
     * indexes 1 to 3, so every other row is deleted.
     */
    @Override
    public final Object deleteNotIn(List<Integer> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                StringBuilder builder = new StringBuilder("DELETE FROM Announcement WHERE id NOT IN (");
                StringUtil.appendPlaceholders(builder, list.size());
                String sql = builder.append(")").toString();
                SupportSQLiteStatement statement = AnnouncementDaoImpl.this.database.compileStatement(sql);
                int index = 1;
                for (Integer id : list) {
                    // A null element is bound as NULL, because calling intValue on it would throw
                    // a NullPointerException.
                    if (id == null) {
                        statement.bindNull(index);
                    } else {
                        statement.bindLong(index, id.intValue());
                    }
                    index++;
                }
                // The statement is compiled and bound before the transaction starts, and only its
                // execution runs inside it. setTransactionSuccessful must precede endTransaction
                // for the delete to commit. If executeUpdateDelete throws, endTransaction runs
                // without that mark and the change is rolled back.
                AnnouncementDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    AnnouncementDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AnnouncementDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The whole list is written inside one transaction. Either every announcement is inserted or
     * replaced, or, on an exception, none is.
     */
    @Override
    public final Object insert(List<Announcement> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Object call() throws Exception {
                AnnouncementDaoImpl.this.database.beginTransaction();
                try {
                    AnnouncementDaoImpl.this.insertionAdapter.insert(list);
                    AnnouncementDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AnnouncementDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * database backs every query, statement and transaction. converters is shared by the adapter
     * and getAnnouncements, so dates are written and read back through the same mapping.
     */
    public final RoomDatabase database;
    public final Converters converters = new Converters();
    public final EntityInsertionAdapter insertionAdapter;
}
