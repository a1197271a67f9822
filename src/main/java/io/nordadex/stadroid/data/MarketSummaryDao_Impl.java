/*
 * Writes MarketSummary rows through a prepared INSERT OR REPLACE inside a transaction, and reads
 * them back as LiveData that reruns its query whenever the MarketSummary table changes. The two
 * decimal amounts travel as text through the shared Converters instance in both directions, while
 * the two counts are bound and read as plain integers. loadAll returns every row in no stated
 * order, and loadByMarket returns the first row whose name equals the argument, or null.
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

public final class MarketSummaryDao_Impl implements MarketSummaryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MarketSummary> __insertionAdapterOfMarketSummary;

  /**
   * Shared by the bind step and both readers, so amounts are written and parsed by the same
   * conversion.
   */
  private final Converters __converters = new Converters();

  public MarketSummaryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarketSummary = new EntityInsertionAdapter<MarketSummary>(__db) {
      @Override
      public String createQuery() {
        // Placeholders map by position: name is 1, askAmount 2, bidAmount 3, askCount 4 and
        // bidCount 5. A row colliding on a unique or primary key replaces the old row instead of
        // being rejected.
        return "INSERT OR REPLACE INTO `MarketSummary` (`name`,`askAmount`,`bidAmount`,`askCount`,`bidCount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketSummary value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        final String _tmp;
        // Null converter output is bound as SQL NULL, because bindString does not accept null.
        _tmp = __converters.fromBigDecimalToString(value.getAskAmount());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromBigDecimalToString(value.getBidAmount());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // The counts are primitives bound without a null branch; bindLong widens the int values.
        stmt.bindLong(4, value.getAskCount());
        stmt.bindLong(5, value.getBidCount());
      }
    };
  }

  @Override
  public void save(final MarketSummary marketSummary) {
    // Throws if the calling thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // A throw from insert skips setTransactionSuccessful, so endTransaction in the finally block
    // rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarketSummary.insert(marketSummary);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MarketSummary>> loadAll() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns, and callers
    // cannot rely on it.
    final String _sql = "SELECT * FROM MarketSummary";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"MarketSummary"}, false, new Callable<List<MarketSummary>>() {
      @Override
      public List<MarketSummary> call() throws Exception {
        // The pooled statement acquired above is reused on every rerun and released only in
        // finalize, so only the cursor is closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAskAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "askAmount");
          final int _cursorIndexOfBidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bidAmount");
          final int _cursorIndexOfAskCount = CursorUtil.getColumnIndexOrThrow(_cursor, "askCount");
          final int _cursorIndexOfBidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bidCount");
          // An empty table gives an empty list, never null.
          final List<MarketSummary> _result = new ArrayList<MarketSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MarketSummary _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final BigDecimal _tmpAskAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAskAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAskAmount);
            }
            _tmpAskAmount = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpBidAmount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBidAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBidAmount);
            }
            _tmpBidAmount = __converters.fromStringToBigDecimal(_tmp_1);
            final int _tmpAskCount;
            // Counts are read with getInt to match the int fields, without a null check.
            _tmpAskCount = _cursor.getInt(_cursorIndexOfAskCount);
            final int _tmpBidCount;
            _tmpBidCount = _cursor.getInt(_cursorIndexOfBidCount);
            // Argument order must match the MarketSummary constructor, which takes the two amounts
            // before the two counts.
            _item = new MarketSummary(_tmpName,_tmpAskAmount,_tmpBidAmount,_tmpAskCount,_tmpBidCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<MarketSummary> loadByMarket(final String name) {
    final String _sql = "SELECT * FROM MarketSummary WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and name=NULL never matches, so the LiveData emits null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"MarketSummary"}, false, new Callable<MarketSummary>() {
      @Override
      public MarketSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAskAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "askAmount");
          final int _cursorIndexOfBidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "bidAmount");
          final int _cursorIndexOfAskCount = CursorUtil.getColumnIndexOrThrow(_cursor, "askCount");
          final int _cursorIndexOfBidCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bidCount");
          final MarketSummary _result;
          // Only the first row is mapped; if no row matches, the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final BigDecimal _tmpAskAmount;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAskAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAskAmount);
            }
            _tmpAskAmount = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpBidAmount;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBidAmount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBidAmount);
            }
            _tmpBidAmount = __converters.fromStringToBigDecimal(_tmp_1);
            final int _tmpAskCount;
            _tmpAskCount = _cursor.getInt(_cursorIndexOfAskCount);
            final int _tmpBidCount;
            _tmpBidCount = _cursor.getInt(_cursorIndexOfBidCount);
            _result = new MarketSummary(_tmpName,_tmpAskAmount,_tmpBidAmount,_tmpAskCount,_tmpBidCount);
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
        // Returns the statement to the pool only when the Callable is collected, so it stays valid
        // for every rerun.
        _statement.release();
      }
    });
  }

  /**
   * Returns no classes, because the Converters instance is built directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
