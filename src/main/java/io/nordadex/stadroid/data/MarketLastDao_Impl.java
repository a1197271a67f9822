/*
 * Keeps a price for each market in the two-column SQLite table market_last through Room. save
 * upserts one row inside its own transaction, and loadAll and loadByMarket return LiveData that
 * reruns its query whenever market_last is invalidated while observed. One Converters instance
 * turns price into text for the column on write and parses it back on read.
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

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MarketLastDao_Impl implements MarketLastDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MarketLast> __insertionAdapterOfMarketLast;

  private final Converters __converters = new Converters();

  public MarketLastDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMarketLast = new EntityInsertionAdapter<MarketLast>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes save an upsert: a row that clashes on a unique or primary key replaces
        // the existing one instead of failing.
        return "INSERT OR REPLACE INTO `market_last` (`market`,`price`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarketLast value) {
        if (value.getMarket() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMarket());
        }
        final String _tmp;
        // price is stored as the converter's text form, and a null result is bound as SQL NULL;
        // market, at index 1, gets the same null handling.
        _tmp = __converters.fromBigDecimalToString(value.getPrice());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
  }

  @Override
  public void save(final MarketLast marketLast) {
    // Fails fast inside a suspending transaction; the insert commits only after
    // setTransactionSuccessful, and an exception rolls it back through the finally block.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarketLast.insert(marketLast);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MarketLast>> loadAll() {
    final String _sql = "SELECT * FROM market_last";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only market_last is observed, so writes to that table run call again and publish a new list.
    // An empty table gives an empty list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"market_last"}, false, new Callable<List<MarketLast>>() {
      @Override
      public List<MarketLast> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Both column positions are resolved by name once per run, and a missing column throws.
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final List<MarketLast> _result = new ArrayList<MarketLast>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MarketLast _item;
            final String _tmpMarket;
            if (_cursor.isNull(_cursorIndexOfMarket)) {
              _tmpMarket = null;
            } else {
              _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            }
            final BigDecimal _tmpPrice;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPrice);
            }
            // The text read back, or null for SQL NULL, is parsed by the same converter instance
            // that bind uses.
            _tmpPrice = __converters.fromStringToBigDecimal(_tmp);
            _item = new MarketLast(_tmpMarket,_tmpPrice);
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
  public LiveData<MarketLast> loadByMarket(final String market) {
    final String _sql = "SELECT * FROM market_last WHERE market=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The market is bound once when the LiveData is created. A null market binds NULL, and
    // market=NULL never matches, so that LiveData always emits null.
    if (market == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, market);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"market_last"}, false, new Callable<MarketLast>() {
      @Override
      public MarketLast call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final MarketLast _result;
          // Only the first matching row is used, and no match yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpMarket;
            if (_cursor.isNull(_cursorIndexOfMarket)) {
              _tmpMarket = null;
            } else {
              _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
            }
            final BigDecimal _tmpPrice;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPrice);
            }
            _tmpPrice = __converters.fromStringToBigDecimal(_tmp);
            _result = new MarketLast(_tmpMarket,_tmpPrice);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally on every path, including a throwing conversion.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the shared query object to Room's pool only once the callable is finalized,
        // since every rerun reuses it.
        _statement.release();
      }
    });
  }

  // Lists no converter classes to be supplied, because __converters is constructed directly as a
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
