/*
 * Persists Price rows and exposes them as LiveData. save adds rows but drops any that clash with a
 * stored one. update overwrites the row found by id, so callers that need new values for a stored
 * price must use update. deleteAllBut prunes every price whose currency is not in a given list.
 * The two readers bind their query once and let the invalidation tracker rerun it after changes to
 * the Price table, converting amounts from strings and createdAt from a Long timestamp through the
 * shared Converters instance.
 */
package io.nordadex.stadroid.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PriceDao. Deletes and single-row reads match rows by currencySymbol; update matches
 * its row by the primary key, id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PriceDao_Impl implements PriceDao {
  // Opens transactions, compiles the dynamic DELETE for deleteAllBut and supplies the invalidation
  // tracker for load and loadAll.
  private final RoomDatabase __db;

  // Reused by every save. Because collisions are ignored rather than reported, save gives no sign
  // of whether a row was written.
  private final EntityInsertionAdapter<Price> __insertionAdapterOfPrice;

  // Reused by every update. Its bind fills seven parameters: the six columns plus the id used in
  // the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Price> __updateAdapterOfPrice;

  // One converter instance serves both adapters and both readers, so amounts and dates round-trip
  // through the same object's methods.
  private final Converters __converters = new Converters();

  public PriceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrice = new EntityInsertionAdapter<Price>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE leaves the stored row untouched on any unique-key collision. Bind indexes 1 to 6
        // follow this column order.
        return "INSERT OR IGNORE INTO `Price` (`id`,`currencySymbol`,`criterionCurrencySymbol`,`ticker`,`swing`,`createdAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Price value) {
        stmt.bindLong(1, value.getId());
        if (value.getCurrencySymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrencySymbol());
        }
        if (value.getCriterionCurrencySymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCriterionCurrencySymbol());
        }
        final String _tmp;
        // Amounts are stored as the converter's strings, not as numbers. The null test is applied
        // to the converted string.
        _tmp = __converters.fromBigDecimalToString(value.getTicker());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromBigDecimalToString(value.getSwing());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final Long _tmp_2;
        // createdAt is converted to a Long timestamp. A null result is bound as NULL, and the
        // readers pass NULL back through fromTimestamp.
        _tmp_2 = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfPrice = new EntityDeletionOrUpdateAdapter<Price>(__db) {
      @Override
      public String createQuery() {
        // The row to update is chosen by id, the primary key, and all its columns are overwritten. OR
        // REPLACE deletes any other row that the new values would collide with on a unique key. A
        // new currencySymbol is written to that row as well.
        return "UPDATE OR REPLACE `Price` SET `id` = ?,`currencySymbol` = ?,`criterionCurrencySymbol` = ?,`ticker` = ?,`swing` = ?,`createdAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Price value) {
        // Position 1 sets id to the entity's own id, which is also what the WHERE clause matches,
        // so the key is rewritten to the same value.
        stmt.bindLong(1, value.getId());
        if (value.getCurrencySymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCurrencySymbol());
        }
        if (value.getCriterionCurrencySymbol() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCriterionCurrencySymbol());
        }
        final String _tmp;
        _tmp = __converters.fromBigDecimalToString(value.getTicker());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromBigDecimalToString(value.getSwing());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // Parameter 7 is the WHERE key: the primary key, id.
        stmt.bindLong(7, value.getId());
      }
    };
  }

  // Wraps the insert in a transaction. If it throws, endTransaction runs without
  // setTransactionSuccessful and nothing is kept.
  @Override
  public void save(final Price price) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrice.insert(price);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // If no row has this id, the UPDATE matches nothing and nothing is written, so a Price not yet
  // stored has to go through save first. The affected-row count that handle returns is discarded.
  @Override
  public void update(final Price price) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPrice.handle(price);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllBut(final List<String> currencies) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Price WHERE currencySymbol NOT IN (");
    final int _inputSize = currencies.size();
    // One placeholder per currency: for ["USD", "EUR"] the SQL ends NOT IN (?,?), with "USD" bound
    // at 1 and "EUR" at 2. With a nonempty list, rows whose currencySymbol is NULL are kept,
    // because NULL NOT IN (...) is unknown rather than true. A null element in the list likewise
    // stops every deletion.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : currencies) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The LiveData holds the first matching row, or null when the query finds none. A null currency
  // binds NULL and never matches, so the value is then null.
  @Override
  public LiveData<Price> load(final String currency) {
    final String _sql = "SELECT * FROM Price WHERE currencySymbol = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (currency == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currency);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Price"}, false, new Callable<Price>() {
      // Declared ahead of call but plays the usual role: it releases the shared query only when
      // this Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Price call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfCriterionCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "criterionCurrencySymbol");
          final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "ticker");
          final int _cursorIndexOfSwing = CursorUtil.getColumnIndexOrThrow(_cursor, "swing");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final Price _result;
          // moveToFirst reads at most one row, and any further rows with the same symbol are
          // ignored. There is no ORDER BY, so which duplicate comes first is up to SQLite.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
              _tmpCurrencySymbol = null;
            } else {
              _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            final String _tmpCriterionCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCriterionCurrencySymbol)) {
              _tmpCriterionCurrencySymbol = null;
            } else {
              _tmpCriterionCurrencySymbol = _cursor.getString(_cursorIndexOfCriterionCurrencySymbol);
            }
            final BigDecimal _tmpTicker;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTicker)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTicker);
            }
            _tmpTicker = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpSwing;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSwing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSwing);
            }
            _tmpSwing = __converters.fromStringToBigDecimal(_tmp_1);
            final Date _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              // Timestamps are read with getLong, matching the bindLong used when createdAt is
              // written.
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.fromTimestamp(_tmp_2);
            _result = new Price(_tmpId,_tmpCurrencySymbol,_tmpCriterionCurrencySymbol,_tmpTicker,_tmpSwing,_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<Price>> loadAll() {
    // Sorted by currencySymbol ascending, so the list comes back in symbol order. SQLite places
    // NULL symbols first.
    final String _sql = "SELECT * FROM Price ORDER BY currencySymbol ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Price"}, false, new Callable<List<Price>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Price> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
          final int _cursorIndexOfCriterionCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "criterionCurrencySymbol");
          final int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "ticker");
          final int _cursorIndexOfSwing = CursorUtil.getColumnIndexOrThrow(_cursor, "swing");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // An empty table yields an empty list, whereas load yields null when nothing matches.
          final List<Price> _result = new ArrayList<Price>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Price _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
              _tmpCurrencySymbol = null;
            } else {
              _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
            }
            final String _tmpCriterionCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfCriterionCurrencySymbol)) {
              _tmpCriterionCurrencySymbol = null;
            } else {
              _tmpCriterionCurrencySymbol = _cursor.getString(_cursorIndexOfCriterionCurrencySymbol);
            }
            final BigDecimal _tmpTicker;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTicker)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTicker);
            }
            _tmpTicker = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpSwing;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSwing)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSwing);
            }
            _tmpSwing = __converters.fromStringToBigDecimal(_tmp_1);
            final Date _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.fromTimestamp(_tmp_2);
            _item = new Price(_tmpId,_tmpCurrencySymbol,_tmpCriterionCurrencySymbol,_tmpTicker,_tmpSwing,_tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Requests no converter classes. Converters is instantiated directly as a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
