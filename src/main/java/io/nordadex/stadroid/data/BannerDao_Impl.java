/*
 * Stores and reads Banner rows in a Room SQLite database and serves as the BannerDao
 * implementation. saveAll writes through an insert adapter built in the constructor, the two
 * delete methods run SQL deletes, and loadAll returns a LiveData that re-runs its SELECT whenever
 * the Banner table changes. Every write runs inside its own database transaction. Date fields pass
 * through one shared Converters instance in both directions, and booleans are stored as integer
 * columns.
 */
package io.nordadex.stadroid.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerDao_Impl implements BannerDao {
  // Database handle shared by every method; it supplies transactions, compiled statements and the
  // invalidation tracker that loadAll relies on.
  private final RoomDatabase __db;

  // Built once in the constructor so saveAll reuses one INSERT statement and its bind logic for
  // each Banner in the list.
  private final EntityInsertionAdapter<Banner> __insertionAdapterOfBanner;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Single Converters instance used by bind to turn Dates into Long timestamps and by loadAll to
  // turn them back.
  private final Converters __converters = new Converters();

  public BannerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBanner = new EntityInsertionAdapter<Banner>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a Banner whose id already exists overwrite the stored row instead of
        // failing on the key, so saving the same list twice leaves one row per id.
        return "INSERT OR REPLACE INTO `Banner` (`id`,`sourceLink`,`altTag`,`description`,`redirectLink`,`type`,`modifiedAt`,`createdAt`,`removedAt`,`isActive`,`isVisible`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Banner value) {
        // Placeholder positions follow the column order in createQuery, so adding or moving a
        // column needs the indexes below changed to match.
        stmt.bindLong(1, value.getId());
        if (value.getSourceLink() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSourceLink());
        }
        if (value.getAltTag() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAltTag());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getRedirectLink() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRedirectLink());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        // A Long that comes back null is stored as SQL NULL instead of being unboxed, which would
        // throw.
        final Long _tmp = __converters.dateToTimestamp(value.getModifiedAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        final Long _tmp_1 = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Long _tmp_2 = __converters.dateToTimestamp(value.getRemovedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // Booleans go in as 1 or 0 because SQLite has no boolean type; loadAll reads any non-zero
        // value back as true.
        final int _tmp_3 = value.isActive() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4 = value.isVisible() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
      }
    };
    // Shared statement that is compiled once and handed out through acquire and release, so
    // repeated deleteAll calls avoid recompiling the SQL.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Banner";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(final List<Banner> bannerFile) {
    // Fails fast when called inside a suspending Room transaction, where this blocking transaction
    // would not join correctly.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // the whole batch, so the list is saved entirely or not at all. An empty list commits with
      // no rows written.
      __insertionAdapterOfBanner.insert(bannerFile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release happens after the transaction ends and in the finally block, so the shared
      // statement returns for reuse even when the delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAllBut(final List<Integer> bannerIdList) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM banner WHERE id NOT IN (");
    final int _inputSize = bannerIdList.size();
    // Adds one question-mark placeholder per list element, so three ids build "NOT IN (?,?,?)" and
    // the statement is compiled fresh for each call.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite bind indexes start at 1, so the first id binds to position 1.
    int _argIndex = 1;
    for (Integer _item : bannerIdList) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Banner>> loadAll() {
    // A statement with zero arguments, since the query has no parameters.
    final String _sql = "SELECT * FROM Banner";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the Banner table and re-runs call on a background executor each time a
    // write invalidates it. The false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Banner"}, false, new Callable<List<Banner>>() {
      @Override
      public List<Banner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop; a missing column throws
          // here instead of returning wrong data.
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
          // Presized to the cursor row count so adding items never grows the list.
          final List<Banner> _result = new ArrayList<Banner>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Banner _item;
            final int _tmpId;
            // id is read as a plain int with no null check, matching bind, which always writes a
            // number for it.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpSourceLink;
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
            // A NULL column stays a null Long so fromTimestamp gets null instead of a 0 timestamp.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfModifiedAt);
            }
            final Date _tmpModifiedAt = __converters.fromTimestamp(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt = __converters.fromTimestamp(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRemovedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfRemovedAt);
            }
            final Date _tmpRemovedAt = __converters.fromTimestamp(_tmp_2);
            final boolean _tmpIsActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsActive);
            // Any non-zero stored value counts as true, e.g. 1 or 2 read as true and 0 as false.
            _tmpIsActive = _tmp_3 != 0;
            final boolean _tmpIsVisible;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_4 != 0;
            // Constructor argument order must match the Banner constructor; two adjacent Strings
            // or Dates swapped here would compile but store data in the wrong fields.
            _item = new Banner(_tmpId,_tmpSourceLink,_tmpAltTag,_tmpDescription,_tmpRedirectLink,_tmpType,_tmpModifiedAt,_tmpCreatedAt,_tmpRemovedAt,_tmpIsActive,_tmpIsVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a read or conversion throws partway
          // through the rows.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
