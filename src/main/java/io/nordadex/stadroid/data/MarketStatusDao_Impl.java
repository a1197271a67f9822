/*
 * Stores and reads MarketStatus rows in a SQLite table managed by Room. The constructor builds one
 * insertion adapter, and its bind step turns each BigDecimal field into text through the shared
 * Converters instance; save runs that adapter inside a transaction. Each of the three load methods
 * binds its arguments once into a pooled query. It then hands a Callable to the invalidation
 * tracker, which reruns it whenever the MarketStatus table changes and sends the rebuilt objects
 * out through LiveData. Reads reverse the write path: each decimal column is fetched as a string
 * and converted back, so the insert's column order and the readers' by-name lookups must stay in
 * step with the entity.
 */
package io.nordadex.stadroid.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MarketStatusDao_Impl implements MarketStatusDao {
  /**
   * Every read and write goes through this database, which also supplies the invalidation tracker
   * that drives the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every save; it compiles the statement from
   * createQuery and fills it through bind.
   */
  private final EntityInsertionAdapter<MarketStatus> __insertionAdapterOfMarketStatus;

  /**
   * One converter instance is shared by the insert binding and all three readers, so decimals go
   * out and come back through the same string form.
   */
  private final Converters __converters = new Converters();

  public MarketStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarketStatus = new EntityInsertionAdapter<MarketStatus>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that collides with an existing row on a unique or primary key
        // constraint deletes the old row first, so saving the same key twice keeps the newest
        // values instead of failing. The nine placeholders are filled by position in bind, so any
        // reordering of this column list must be repeated there.
        return "INSERT OR REPLACE INTO `MarketStatus` (`market`,`open`,`high`,`low`,`close`,`volume`,`deal`,`last`,`period`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketStatus value) {
        // Placeholder indexes are 1-based and follow the column list above: market is 1, open
        // through last are 2 to 8, and period is 9.
        if (value.getMarket() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMarket());
        }
        final String _tmp;
        // Decimals are stored as text. When the converter yields null, the column is bound as SQL
        // NULL, because bindString does not accept null.
        _tmp = __converters.fromBigDecimalToString(value.getOpen());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromBigDecimalToString(value.getHigh());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromBigDecimalToString(value.getLow());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.fromBigDecimalToString(value.getClose());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.fromBigDecimalToString(value.getVolume());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.fromBigDecimalToString(value.getDeal());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __converters.fromBigDecimalToString(value.getLast());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        // period is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(9, value.getPeriod());
      }
    };
  }

  @Override
  public void save(final MarketStatus marketStatus) {
    // Throws if the calling thread is inside a suspending transaction, so this blocking write is
    // never mixed into one.
    __db.assertNotSuspendingTransaction();
    // Wrapping the insert in a transaction means that a throw from insert skips
    // setTransactionSuccessful, and endTransaction in the finally block then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarketStatus.insert(marketStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<MarketStatus> load(final String market, final long period) {
    final String _sql = "SELECT * FROM MarketStatus WHERE market=? AND period=?";
    // Takes a statement from Room's shared pool with two argument slots. It stays bound for the
    // life of the returned LiveData and goes back to the pool only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null market binds NULL, and market=NULL is never true in SQL, so the query then finds no
    // row and the LiveData emits null.
    if (market == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, market);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, period);
    // The table-name array tells the tracker which table's changes rerun call, and false marks the
    // query as not needing a transaction. call runs on Room's query executor, first when the
    // LiveData becomes active and again after changes to MarketStatus.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MarketStatus"}, false, new Callable<MarketStatus>() {
      @Override
      public MarketStatus call() throws Exception {
        // The same bound statement is reused on every rerun, so only the cursor is closed in
        // finally, never the statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a column missing from the result throws here instead
          // of reading from the wrong position.
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
          final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
          final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfDeal = CursorUtil.getColumnIndexOrThrow(_cursor, "deal");
          final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          final MarketStatus _result;
          // Only the first matching row is mapped. If several rows share this market and period
          // the rest are ignored, and with no match the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpMarket;
            if (_cursor.isNull(_cursorIndexOfMarket)) {
              _tmpMarket = null;
            } else {
              _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            }
            final BigDecimal _tmpOpen;
            // Each decimal column is read as a string, with SQL NULL kept as a null string, before
            // conversion; high through last repeat this pattern.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOpen)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOpen);
            }
            _tmpOpen = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpHigh;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHigh)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHigh);
            }
            _tmpHigh = __converters.fromStringToBigDecimal(_tmp_1);
            final BigDecimal _tmpLow;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLow)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLow);
            }
            _tmpLow = __converters.fromStringToBigDecimal(_tmp_2);
            final BigDecimal _tmpClose;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfClose)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfClose);
            }
            _tmpClose = __converters.fromStringToBigDecimal(_tmp_3);
            final BigDecimal _tmpVolume;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVolume)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVolume);
            }
            _tmpVolume = __converters.fromStringToBigDecimal(_tmp_4);
            final BigDecimal _tmpDeal;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeal);
            }
            _tmpDeal = __converters.fromStringToBigDecimal(_tmp_5);
            final BigDecimal _tmpLast;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLast)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfLast);
            }
            _tmpLast = __converters.fromStringToBigDecimal(_tmp_6);
            final long _tmpPeriod;
            // Read with getLong and no null check, matching the primitive binding in save.
            _tmpPeriod = _cursor.getLong(_cursorIndexOfPeriod);
            _result = new MarketStatus(_tmpMarket,_tmpOpen,_tmpHigh,_tmpLow,_tmpClose,_tmpVolume,_tmpDeal,_tmpLast,_tmpPeriod);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releasing the statement here, when the Callable is garbage collected, returns it to the
        // pool only once no LiveData can rerun it. Releasing it at the end of call would break
        // later reruns.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MarketStatus>> loadAll() {
    // There are no arguments, so the pooled statement gets zero bind slots. Rows come back sorted
    // by market name in ascending order.
    final String _sql = "SELECT * FROM MarketStatus ORDER BY market ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MarketStatus"}, false, new Callable<List<MarketStatus>>() {
      @Override
      public List<MarketStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
          final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
          final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfDeal = CursorUtil.getColumnIndexOrThrow(_cursor, "deal");
          final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          // Presizing the list to the row count avoids regrowth. An empty table yields an empty
          // list, never null.
          final List<MarketStatus> _result = new ArrayList<MarketStatus>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once and stops
          // after the last.
          while(_cursor.moveToNext()) {
            final MarketStatus _item;
            final String _tmpMarket;
            if (_cursor.isNull(_cursorIndexOfMarket)) {
              _tmpMarket = null;
            } else {
              _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            }
            final BigDecimal _tmpOpen;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOpen)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOpen);
            }
            _tmpOpen = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpHigh;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHigh)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHigh);
            }
            _tmpHigh = __converters.fromStringToBigDecimal(_tmp_1);
            final BigDecimal _tmpLow;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLow)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLow);
            }
            _tmpLow = __converters.fromStringToBigDecimal(_tmp_2);
            final BigDecimal _tmpClose;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfClose)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfClose);
            }
            _tmpClose = __converters.fromStringToBigDecimal(_tmp_3);
            final BigDecimal _tmpVolume;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVolume)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVolume);
            }
            _tmpVolume = __converters.fromStringToBigDecimal(_tmp_4);
            final BigDecimal _tmpDeal;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeal);
            }
            _tmpDeal = __converters.fromStringToBigDecimal(_tmp_5);
            final BigDecimal _tmpLast;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLast)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfLast);
            }
            _tmpLast = __converters.fromStringToBigDecimal(_tmp_6);
            final long _tmpPeriod;
            _tmpPeriod = _cursor.getLong(_cursorIndexOfPeriod);
            // Field order in this constructor call must match the MarketStatus constructor's
            // parameter order, because every argument after the market is a BigDecimal or long and
            // a swap would still compile.
            _item = new MarketStatus(_tmpMarket,_tmpOpen,_tmpHigh,_tmpLow,_tmpClose,_tmpVolume,_tmpDeal,_tmpLast,_tmpPeriod);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement once the Callable, and with it the LiveData's ability to
        // rerun, is gone.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<MarketStatus>> loadAllRepresentedBy(final String currency) {
    // The pattern is any text, then one more character, then the currency: for currency "usd" it
    // becomes '%_usd', which matches "btc_usd" but not "usd" alone. The underscore is a LIKE
    // wildcard for any single character, not a literal separator, so "btcxusd" also matches.
    // SQLite's LIKE ignores case for ASCII letters by default.
    final String _sql = "SELECT * FROM MarketStatus WHERE market like '%_' || ? ORDER BY market ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null currency the concatenation is NULL, LIKE NULL matches nothing, and the LiveData
    // emits an empty list.
    if (currency == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currency);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MarketStatus"}, false, new Callable<List<MarketStatus>>() {
      @Override
      public List<MarketStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
          final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
          final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfDeal = CursorUtil.getColumnIndexOrThrow(_cursor, "deal");
          final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
          final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
          // The row mapping is the same as in loadAll; only the filter differs.
          final List<MarketStatus> _result = new ArrayList<MarketStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MarketStatus _item;
            final String _tmpMarket;
            if (_cursor.isNull(_cursorIndexOfMarket)) {
              _tmpMarket = null;
            } else {
              _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            }
            final BigDecimal _tmpOpen;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOpen)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOpen);
            }
            _tmpOpen = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpHigh;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfHigh)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfHigh);
            }
            _tmpHigh = __converters.fromStringToBigDecimal(_tmp_1);
            final BigDecimal _tmpLow;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLow)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLow);
            }
            _tmpLow = __converters.fromStringToBigDecimal(_tmp_2);
            final BigDecimal _tmpClose;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfClose)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfClose);
            }
            _tmpClose = __converters.fromStringToBigDecimal(_tmp_3);
            final BigDecimal _tmpVolume;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVolume)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVolume);
            }
            _tmpVolume = __converters.fromStringToBigDecimal(_tmp_4);
            final BigDecimal _tmpDeal;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfDeal)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfDeal);
            }
            _tmpDeal = __converters.fromStringToBigDecimal(_tmp_5);
            final BigDecimal _tmpLast;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLast)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfLast);
            }
            _tmpLast = __converters.fromStringToBigDecimal(_tmp_6);
            final long _tmpPeriod;
            _tmpPeriod = _cursor.getLong(_cursorIndexOfPeriod);
            _item = new MarketStatus(_tmpMarket,_tmpOpen,_tmpHigh,_tmpLow,_tmpClose,_tmpVolume,_tmpDeal,_tmpLast,_tmpPeriod);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Same release rule as above: the statement must outlive every rerun of call.
        _statement.release();
      }
    });
  }

  /**
   * Returns no classes, because this DAO asks the database for no supplied converters and builds
   * its own Converters in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
