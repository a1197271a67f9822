/*
 * Stores and reads currency rows in the SQLite table Currency through Room. save and deleteAllBut
 * each write inside their own transaction. loadAll and loadBySymbol return LiveData whose query
 * runs again whenever the Currency table is invalidated while it is observed. One Converters
 * instance turns the seven BigDecimal limits into text in bind and parses them back in both
 * readers, so the write and read paths must stay matched. Bind indexes 1 to 13 follow the column
 * list of the INSERT, while readers find columns by name, so a schema change touches both sides.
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
import androidx.room.util.StringUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrencyDao_Impl implements CurrencyDao {
  // Every method here goes through this database for its transactions, compiled statements and
  // invalidation tracker.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every save; it supplies the INSERT OR REPLACE
  // statement and fills it through bind.
  private final EntityInsertionAdapter<Currency> __insertionAdapterOfCurrency;

  // One instance serves both the bind step and the two row readers, so a limit is converted to
  // text and back by the same object.
  private final Converters __converters = new Converters();

  public CurrencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrency = new EntityInsertionAdapter<Currency>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns save into an upsert: a new row that clashes with an existing one on a
        // unique or primary key replaces it instead of failing. The thirteen placeholders are
        // filled by bind in exactly the listed column order.
        return "INSERT OR REPLACE INTO `Currency` (`name`,`symbol`,`type`,`normalizationScale`,`smallestUnitScale`,`swapMin`,`swapMax`,`swapStep`,`depositMin`,`depositMax`,`withdrawMin`,`withdrawMax`,`walletId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Currency value) {
        // Text columns are bound as SQL NULL when the getter returns null, because bindString
        // rejects a null value.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getSymbol() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSymbol());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        // Both scales go straight to bindLong with no null branch, unlike the text and BigDecimal
        // columns around them.
        stmt.bindLong(4, value.getNormalizationScale());
        stmt.bindLong(5, value.getSmallestUnitScale());
        final String _tmp;
        // Each BigDecimal limit is first turned into text by the converter, and a null result from
        // the converter is bound as SQL NULL. The same pattern repeats for placeholders 6 to 12.
        _tmp = __converters.fromBigDecimalToString(value.getSwapMin());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __converters.fromBigDecimalToString(value.getSwapMax());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromBigDecimalToString(value.getSwapStep());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.fromBigDecimalToString(value.getDepositMin());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.fromBigDecimalToString(value.getDepositMax());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.fromBigDecimalToString(value.getWithdrawMin());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __converters.fromBigDecimalToString(value.getWithdrawMax());
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        // walletId is plain text and takes index 13, the last placeholder in the INSERT.
        if (value.getWalletId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWalletId());
        }
      }
    };
  }

  @Override
  public void save(final Currency currency) {
    // Fails fast when called from inside a suspending transaction, then wraps the single insert in
    // a transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCurrency.insert(currency);
      // endTransaction commits only if this line was reached; if insert throws, the finally block
      // ends the transaction without it and the write is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Currency>> loadAll() {
    final String _sql = "SELECT * FROM Currency";
    // The query takes no arguments and is acquired once for each returned LiveData, then reused on
    // every rerun of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only the Currency table is observed, so writes through save or deleteAllBut make call run
    // again and publish a fresh list. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Currency"}, false, new Callable<List<Currency>>() {
      @Override
      public List<Currency> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, before the row loop. A missing
          // column throws rather than letting a wrong field be read.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNormalizationScale = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizationScale");
          final int _cursorIndexOfSmallestUnitScale = CursorUtil.getColumnIndexOrThrow(_cursor, "smallestUnitScale");
          final int _cursorIndexOfSwapMin = CursorUtil.getColumnIndexOrThrow(_cursor, "swapMin");
          final int _cursorIndexOfSwapMax = CursorUtil.getColumnIndexOrThrow(_cursor, "swapMax");
          final int _cursorIndexOfSwapStep = CursorUtil.getColumnIndexOrThrow(_cursor, "swapStep");
          final int _cursorIndexOfDepositMin = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMin");
          final int _cursorIndexOfDepositMax = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMax");
          final int _cursorIndexOfWithdrawMin = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMin");
          final int _cursorIndexOfWithdrawMax = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMax");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
          // The list is presized from the row count, so an empty table yields an empty list rather
          // than null.
          final List<Currency> _result = new ArrayList<Currency>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Currency _item;
            final String _tmpName;
            // Each nullable text column is checked with isNull first so that SQL NULL maps to a
            // Java null.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpNormalizationScale;
            _tmpNormalizationScale = _cursor.getInt(_cursorIndexOfNormalizationScale);
            final int _tmpSmallestUnitScale;
            _tmpSmallestUnitScale = _cursor.getInt(_cursorIndexOfSmallestUnitScale);
            final BigDecimal _tmpSwapMin;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSwapMin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSwapMin);
            }
            // A limit comes back as text, or as null for SQL NULL, and is parsed by the same
            // converter that bind used.
            _tmpSwapMin = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpSwapMax;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSwapMax)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSwapMax);
            }
            _tmpSwapMax = __converters.fromStringToBigDecimal(_tmp_1);
            final BigDecimal _tmpSwapStep;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSwapStep)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSwapStep);
            }
            _tmpSwapStep = __converters.fromStringToBigDecimal(_tmp_2);
            final BigDecimal _tmpDepositMin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDepositMin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDepositMin);
            }
            _tmpDepositMin = __converters.fromStringToBigDecimal(_tmp_3);
            final BigDecimal _tmpDepositMax;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDepositMax)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDepositMax);
            }
            _tmpDepositMax = __converters.fromStringToBigDecimal(_tmp_4);
            final BigDecimal _tmpWithdrawMin;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfWithdrawMin)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfWithdrawMin);
            }
            _tmpWithdrawMin = __converters.fromStringToBigDecimal(_tmp_5);
            final BigDecimal _tmpWithdrawMax;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfWithdrawMax)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfWithdrawMax);
            }
            _tmpWithdrawMax = __converters.fromStringToBigDecimal(_tmp_6);
            final String _tmpWalletId;
            if (_cursor.isNull(_cursorIndexOfWalletId)) {
              _tmpWalletId = null;
            } else {
              _tmpWalletId = _cursor.getString(_cursorIndexOfWalletId);
            }
            // Constructor arguments are given in the same order as the INSERT columns, name first
            // and walletId last.
            _item = new Currency(_tmpName,_tmpSymbol,_tmpType,_tmpNormalizationScale,_tmpSmallestUnitScale,_tmpSwapMin,_tmpSwapMax,_tmpSwapStep,_tmpDepositMin,_tmpDepositMax,_tmpWithdrawMin,_tmpWithdrawMax,_tmpWalletId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a conversion throws
          // partway through the rows.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the shared query object to Room's pool only when the callable is finalized,
        // which is why call never releases it after a run.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Currency> loadBySymbol(final String symbol) {
    final String _sql = "SELECT * FROM Currency WHERE symbol = ?";
    // The symbol is bound once, here, and every rerun of call reuses that binding, so the LiveData
    // keeps tracking the same symbol.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null symbol binds SQL NULL, and symbol = NULL is never true in SQL, so that LiveData emits
    // null on every run.
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Currency"}, false, new Callable<Currency>() {
      @Override
      public Currency call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfNormalizationScale = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizationScale");
          final int _cursorIndexOfSmallestUnitScale = CursorUtil.getColumnIndexOrThrow(_cursor, "smallestUnitScale");
          final int _cursorIndexOfSwapMin = CursorUtil.getColumnIndexOrThrow(_cursor, "swapMin");
          final int _cursorIndexOfSwapMax = CursorUtil.getColumnIndexOrThrow(_cursor, "swapMax");
          final int _cursorIndexOfSwapStep = CursorUtil.getColumnIndexOrThrow(_cursor, "swapStep");
          final int _cursorIndexOfDepositMin = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMin");
          final int _cursorIndexOfDepositMax = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMax");
          final int _cursorIndexOfWithdrawMin = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMin");
          final int _cursorIndexOfWithdrawMax = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMax");
          final int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
          final Currency _result;
          // Only the first matching row is read. Any further rows with the same symbol are
          // ignored, and no match yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final int _tmpNormalizationScale;
            _tmpNormalizationScale = _cursor.getInt(_cursorIndexOfNormalizationScale);
            final int _tmpSmallestUnitScale;
            _tmpSmallestUnitScale = _cursor.getInt(_cursorIndexOfSmallestUnitScale);
            final BigDecimal _tmpSwapMin;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSwapMin)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSwapMin);
            }
            _tmpSwapMin = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpSwapMax;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSwapMax)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfSwapMax);
            }
            _tmpSwapMax = __converters.fromStringToBigDecimal(_tmp_1);
            final BigDecimal _tmpSwapStep;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfSwapStep)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfSwapStep);
            }
            _tmpSwapStep = __converters.fromStringToBigDecimal(_tmp_2);
            final BigDecimal _tmpDepositMin;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDepositMin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDepositMin);
            }
            _tmpDepositMin = __converters.fromStringToBigDecimal(_tmp_3);
            final BigDecimal _tmpDepositMax;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDepositMax)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDepositMax);
            }
            _tmpDepositMax = __converters.fromStringToBigDecimal(_tmp_4);
            final BigDecimal _tmpWithdrawMin;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfWithdrawMin)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfWithdrawMin);
            }
            _tmpWithdrawMin = __converters.fromStringToBigDecimal(_tmp_5);
            final BigDecimal _tmpWithdrawMax;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfWithdrawMax)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfWithdrawMax);
            }
            _tmpWithdrawMax = __converters.fromStringToBigDecimal(_tmp_6);
            final String _tmpWalletId;
            if (_cursor.isNull(_cursorIndexOfWalletId)) {
              _tmpWalletId = null;
            } else {
              _tmpWalletId = _cursor.getString(_cursorIndexOfWalletId);
            }
            _result = new Currency(_tmpName,_tmpSymbol,_tmpType,_tmpNormalizationScale,_tmpSmallestUnitScale,_tmpSwapMin,_tmpSwapMax,_tmpSwapStep,_tmpDepositMin,_tmpDepositMax,_tmpWithdrawMin,_tmpWithdrawMax,_tmpWalletId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on both the found and the not-found path, and also when
          // conversion throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the single-argument query back to the pool when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAllBut(final List<String> symbols) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = new StringBuilder();
    // The IN list needs one placeholder per symbol, so the SQL is built on each call. For example,
    // symbols ["A","B"] gives DELETE FROM Currency WHERE symbol NOT IN (?,?).
    _stringBuilder.append("DELETE FROM Currency WHERE symbol NOT IN (");
    // symbols must not be null, since size() is called on it directly.
    final int _inputSize = symbols.size();
    // With an empty list no placeholder is appended and the SQL ends in NOT IN (). SQLite treats
    // that as true for every row, so the whole table is cleared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are numbered from 1 in list order. A null entry binds NULL, and under SQL rules
    // a NOT IN list that contains NULL is never true, so nothing is deleted. With a non-empty
    // list, rows whose own symbol is NULL are never deleted either.
    for (String _item : symbols) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Compiling and binding happen before the transaction begins; only the delete and its commit
    // run inside it.
    __db.beginTransaction();
    try {
      // The returned count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports no converter classes to be supplied from outside, because __converters is created
  // directly as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
