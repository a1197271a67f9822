/*
 * Stores and reads Banner rows through Room for coroutine callers, using the same steps as the
 * announcement store but with eleven columns. The constructor creates an insertion adapter that
 * binds each Banner to an INSERT OR REPLACE statement, converting the three Date fields to Longs
 * with Converters and the two flags to 1 or 0. getBanners maps every row back into a Banner,
 * deleteNotIn removes rows whose id is not in a list, and insert writes a list atomically. Every
 * call is wrapped in a Callable and handed to CoroutinesRoom.execute together with the caller's
 * Continuation.
 */
package dashboard.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import io.nordadex.stadroid.dashboard.data.model.Banner;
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

public final class BannerDaoImpl implements BannerDao {
    /**
     * The adapter's bind step reads __converters, which its field initializer sets before this
     * constructor body runs.
     */
    public BannerDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfBanner = new EntityInsertionAdapter(database) {
            // Values are bound by 1-based position in the column order of createQuery, from id at
            // 1 through isVisible at 11. Adding or moving a column means changing both places
            // together.
            @Override
            public void bind(SupportSQLiteStatement statement, Object o) {
                Banner value = (Banner) o;
                statement.bindLong(1, (long) value.getId());
                // Each nullable string (sourceLink, altTag, description, redirectLink and type) is
                // bound as SQL NULL when its getter returns null, and as text otherwise.
                if (value.getSourceLink() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSourceLink());
                }
                if (value.getAltTag() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getAltTag());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                if (value.getRedirectLink() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getRedirectLink());
                }
                if (value.getType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getType());
                }
                // One Long variable is reused for all three dates. Each date is converted and
                // bound before the next one overwrites it: modifiedAt at 7, createdAt at 8 and
                // removedAt at 9, each as NULL when the converter returns null.
                Long v = __converters.dateToTimestamp(value.getModifiedAt());
                if (v == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, v);
                }
                v = __converters.dateToTimestamp(value.getCreatedAt());
                if (v == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, v);
                }
                v = __converters.dateToTimestamp(value.getRemovedAt());
                if (v == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, v);
                }
                // Flags are stored as integers, so an active, hidden banner is stored as 1 at
                // index 10 and 0 at index 11.
                statement.bindLong(10, (long) (value.isActive() ? 1 : 0));
                statement.bindLong(11, (long) (value.isVisible() ? 1 : 0));
            }

            // On a uniqueness conflict the stored row is replaced by the new values, so the insert
            // does not fail.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Banner` (`id`,`sourceLink`,`altTag`,`description`,`redirectLink`,`type`,`modifiedAt`,`createdAt`,`removedAt`,`isActive`,`isVisible`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
    }

    /**
     * __db runs every query and transaction. __insertionAdapterOfBanner holds the compiled insert
     * logic. __converters is the one Date/Long mapping used for both writing and reading.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter __insertionAdapterOfBanner;
    public final Converters __converters = new Converters();

    /**
     * The read runs without a transaction (inTransaction false). The CancellationSignal lets the
     * query stop if the calling coroutine is cancelled.
     */
    @Override
    public Object getBanners(Continuation<? super List<Banner>> $continuation) {
        final String _sql = "SELECT * FROM Banner";
        // The statement has no bind arguments, so it is acquired with a count of 0 and later
        // released back in the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Banner>>() {
            @Override
            public List<Banner> call() throws Exception {
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    // Column indexes are looked up by name once, before the loop.
                    // getColumnIndexOrThrow fails fast if the result lacks a column, so the loop
                    // never reads the wrong position.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSourceLink = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceLink");
                    final int _cursorIndexOfAltTag = CursorUtil.getColumnIndexOrThrow(_cursor, "altTag");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfRedirectLink = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectLink");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfRemovedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "removedAt");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
                    // The list is pre-sized to the number of rows, so it does not reallocate while
                    // rows are added.
                    final List<Banner> _result = new ArrayList<Banner>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Banner _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpSourceLink;
                        // A NULL column becomes a null string, not a value read from an empty
                        // cell. The same check repeats for each nullable text column.
                        if (_cursor.isNull(_cursorIndexOfSourceLink)) {
                            _tmpSourceLink = null;
                        } else {
                            _tmpSourceLink = _cursor.getString(_cursorIndexOfSourceLink);
                        }
                        final String _tmpAltTag;
                        if (_cursor.isNull(_cursorIndexOfAltTag)) {
                            _tmpAltTag = null;
                        } else {
                            _tmpAltTag = _cursor.getString(_cursorIndexOfAltTag);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpRedirectLink;
                        if (_cursor.isNull(_cursorIndexOfRedirectLink)) {
                            _tmpRedirectLink = null;
                        } else {
                            _tmpRedirectLink = _cursor.getString(_cursorIndexOfRedirectLink);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        // The timestamp is checked for NULL before getLong, so a missing
                        // modifiedAt passes fromTimestamp as a null Long rather than a number.
                        // createdAt and removedAt follow the same steps.
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfModifiedAt);
                        }
                        final Date _tmpModifiedAt;
                        _tmpModifiedAt = __converters.fromTimestamp(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                        }
                        final Date _tmpCreatedAt;
                        _tmpCreatedAt = __converters.fromTimestamp(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfRemovedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfRemovedAt);
                        }
                        final Date _tmpRemovedAt;
                        _tmpRemovedAt = __converters.fromTimestamp(_tmp_2);
                        // A stored integer becomes a boolean by testing it against zero, so 1
                        // gives true and 0 gives false. Any other nonzero value also gives true.
                        final boolean _tmpIsActive;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmp_3 != 0;
                        final boolean _tmpIsVisible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsVisible);
                        _tmpIsVisible = _tmp_4 != 0;
                        _item = new Banner(_tmpId,_tmpSourceLink,_tmpAltTag,_tmpDescription,_tmpRedirectLink,_tmpType,_tmpModifiedAt,_tmpCreatedAt,_tmpRemovedAt,_tmpIsActive,_tmpIsVisible);
                        _result.add(_item);
                    }
                    // The list is returned from inside the try, and the finally block still closes
                    // the cursor and releases the statement. An empty table yields an empty list.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $continuation);
    }

    /**
     * The placeholder count follows ids.size(). For ids [2, 5] the SQL is DELETE FROM banner WHERE
     * id NOT IN (?,?), with 2 and 5 bound at indexes 1 and 2, and every other banner is removed.
     * The lower-case table name still matches Banner because SQLite table names are not
     * case-sensitive.
     */
    @Override
    public Object deleteNotIn(final List<Integer> ids, Continuation<? super Unit> $continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM banner WHERE id NOT IN (");
                final int _inputSize = ids.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                for (Integer _item : ids) {
                    // A null id is bound as NULL, because calling intValue on it would throw a
                    // NullPointerException.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
                    }
                    _argIndex++;
                }
                // Only the execution is inside the transaction; compiling and binding happen
                // before it. The delete commits only if setTransactionSuccessful runs before
                // endTransaction. An exception skips that step, and endTransaction in the finally
                // block rolls the change back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $continuation);
    }

    /**
     * All banners are inserted or replaced in one transaction, so an exception partway through
     * leaves none of the list written.
     */
    @Override
    public Object insert(final List<Banner> banners, Continuation<? super Unit> $continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfBanner.insert(banners);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $continuation);
    }
}
