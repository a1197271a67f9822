/*
 * Stores PaymentMethod rows in a Room database and reads them back as LiveData. There are three
 * write paths, and each opens its own transaction. save inserts or replaces a row through a
 * reusable insertion adapter. deleteAll runs a shared prepared DELETE. deleteAllBut builds a
 * DELETE with one placeholder per kept id. The two readers bind their query once and hand a
 * Callable to the invalidation tracker, which reruns it after changes to the PaymentMethod table
 * while the LiveData is observed. Both readers map each cursor row to a PaymentMethod column by
 * column, converting BigDecimal amounts to and from strings and storing booleans as 1 or 0.
 */
package io.nordadex.stadroid.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodDao_Impl implements PaymentMethodDao {
  // Database that the DAO writes to and queries. It opens the transactions, compiles the dynamic
  // DELETE and supplies the invalidation tracker behind both LiveData readers.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every save. It holds the INSERT text and the
  // binding of a PaymentMethod's fifteen fields, so both must change together.
  private final EntityInsertionAdapter<PaymentMethod> __insertionAdapterOfPaymentMethod;

  // One converter instance serves the insert binder and both readers, so a BigDecimal written as a
  // string is read back through the matching method of the same object.
  private final Converters __converters = new Converters();

  // Pooled DELETE for deleteAll. Each acquire must be paired with a release so the compiled
  // statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PaymentMethodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles its statement from createQuery and reuses it across inserts, so bind
    // must fill placeholders in exactly the column order of that query.
    this.__insertionAdapterOfPaymentMethod = new EntityInsertionAdapter<PaymentMethod>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a save whose values clash with a stored row on a unique key deletes
        // that row and inserts the new one, so save also serves as an update. Placeholder n takes
        // the nth column listed, from 1 for id to 15 for fiatSymbol.
        return "INSERT OR REPLACE INTO `PaymentMethod` (`id`,`gateway`,`cashinable`,`cashoutable`,`cashinMin`,`cashoutStaticCommission`,`cashinMax`,`cashoutMax`,`cashinMaxCommission`,`cashinStaticCommission`,`cashinCommissionRate`,`cashoutMaxCommission`,`cashoutCommissionRate`,`cashoutMin`,`fiatSymbol`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentMethod value) {
        // id is bound as an integer with no null check, so it is never written as NULL. The
        // reference-typed fields below are null-checked one by one.
        stmt.bindLong(1, value.getId());
        if (value.getGateway() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getGateway());
        }
        final int _tmp;
        // true is stored as 1 and false as 0. The readers turn any nonzero value back into true.
        _tmp = value.getCashinable() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getCashoutable() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final String _tmp_2;
        // Each BigDecimal goes through the converter first, and the converted string, not the
        // BigDecimal, is tested for null. A null result is written as SQL NULL instead of being
        // passed to bindString.
        _tmp_2 = __converters.fromBigDecimalToString(value.getCashinMin());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.fromBigDecimalToString(value.getCashoutStaticCommission());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.fromBigDecimalToString(value.getCashinMax());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __converters.fromBigDecimalToString(value.getCashoutMax());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __converters.fromBigDecimalToString(value.getCashinMaxCommission());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __converters.fromBigDecimalToString(value.getCashinStaticCommission());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        // The two commission rates are plain String fields and are bound directly without the
        // converter. The neighbouring amounts at positions 9, 10, 12 and 14 do go through it.
        if (value.getCashinCommissionRate() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCashinCommissionRate());
        }
        final String _tmp_8;
        _tmp_8 = __converters.fromBigDecimalToString(value.getCashoutMaxCommission());
        if (_tmp_8 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_8);
        }
        if (value.getCashoutCommissionRate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCashoutCommissionRate());
        }
        final String _tmp_9;
        _tmp_9 = __converters.fromBigDecimalToString(value.getCashoutMin());
        if (_tmp_9 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_9);
        }
        if (value.getFiatSymbol() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFiatSymbol());
        }
      }
    };
    // This statement takes no arguments, so one compiled copy can be shared by every deleteAll
    // call instead of being compiled each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PaymentMethod";
        return _query;
      }
    };
  }

  // Runs the insert inside its own transaction. If insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the write back.
  @Override
  public void save(final PaymentMethod paymentMethod) {
    // Checks, before any work, that this blocking call is not being made from inside a suspending
    // Room transaction, and throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentMethod.insert(paymentMethod);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table with a single statement inside a transaction. If executeUpdateDelete throws,
  // the transaction ends without being marked successful and no rows are removed.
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
      // The statement is returned in finally, after the transaction has ended, so a later
      // deleteAll can reuse it even after an exception.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes every row whose id is absent from ids. The number of placeholders depends on the list,
  // so the SQL is built and compiled anew on each call rather than pooled.
  @Override
  public void deleteAllBut(final List<Integer> ids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM PaymentMethod WHERE id NOT IN (");
    final int _inputSize = ids.size();
    // Appends one comma-separated placeholder per element. For ids [3, 7] the SQL becomes DELETE
    // FROM PaymentMethod WHERE id NOT IN (?,?), with 3 bound at position 1 and 7 at position 2,
    // and every row except ids 3 and 7 is removed. An empty list gives NOT IN (), which SQLite
    // treats as true for every row, so the table is emptied.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element is bound as SQL NULL. Under NOT IN rules, a NULL in the list makes the test
      // unknown for every id not otherwise listed, so no row is deleted.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // All parameters are bound before the transaction opens, and only the delete itself runs
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Nothing is queried when this method is called. The query runs inside the Callable when the
  // LiveData becomes active, and again after each change to PaymentMethod. There is no ORDER BY,
  // so row order is whatever SQLite returns.
  @Override
  public LiveData<List<PaymentMethod>> loadAll() {
    final String _sql = "SELECT * FROM PaymentMethod";
    // The query object is acquired once and reused by every run of the Callable. It goes back to
    // Room's pool only in the Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name limits invalidation to changes in PaymentMethod. false means the Callable is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaymentMethod"}, false, new Callable<List<PaymentMethod>>() {
      @Override
      public List<PaymentMethod> call() throws Exception {
        // Runs the bound query. The cursor is closed in finally even if a row fails to convert.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row.
          // getColumnIndexOrThrow throws if any of these fifteen columns is missing, so such a
          // schema fails here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGateway = CursorUtil.getColumnIndexOrThrow(_cursor, "gateway");
          final int _cursorIndexOfCashinable = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinable");
          final int _cursorIndexOfCashoutable = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutable");
          final int _cursorIndexOfCashinMin = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinMin");
          final int _cursorIndexOfCashoutStaticCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutStaticCommission");
          final int _cursorIndexOfCashinMax = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinMax");
          final int _cursorIndexOfCashoutMax = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutMax");
          final int _cursorIndexOfCashinMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinMaxCommission");
          final int _cursorIndexOfCashinStaticCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinStaticCommission");
          final int _cursorIndexOfCashinCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinCommissionRate");
          final int _cursorIndexOfCashoutMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutMaxCommission");
          final int _cursorIndexOfCashoutCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutCommissionRate");
          final int _cursorIndexOfCashoutMin = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutMin");
          final int _cursorIndexOfFiatSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fiatSymbol");
          // The list is sized to the row count up front. An empty table yields an empty list, not
          // null.
          final List<PaymentMethod> _result = new ArrayList<PaymentMethod>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PaymentMethod _item;
            final int _tmpId;
            // id is read as a plain int with no null check, matching the unconditional bindLong
            // used on insert.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpGateway;
            // Each nullable text column is tested with isNull before getString, so an SQL NULL
            // becomes a Java null.
            if (_cursor.isNull(_cursorIndexOfGateway)) {
              _tmpGateway = null;
            } else {
              _tmpGateway = _cursor.getString(_cursorIndexOfGateway);
            }
            final boolean _tmpCashinable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCashinable);
            // Any nonzero stored value reads as true, and only 0 reads as false.
            _tmpCashinable = _tmp != 0;
            final boolean _tmpCashoutable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCashoutable);
            _tmpCashoutable = _tmp_1 != 0;
            final BigDecimal _tmpCashinMin;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCashinMin)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCashinMin);
            }
            // The raw string, or null, goes to the converter, which produces the entity's
            // BigDecimal. The same pattern repeats for each amount column below.
            _tmpCashinMin = __converters.fromStringToBigDecimal(_tmp_2);
            final BigDecimal _tmpCashoutStaticCommission;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCashoutStaticCommission)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCashoutStaticCommission);
            }
            _tmpCashoutStaticCommission = __converters.fromStringToBigDecimal(_tmp_3);
            final BigDecimal _tmpCashinMax;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCashinMax)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCashinMax);
            }
            _tmpCashinMax = __converters.fromStringToBigDecimal(_tmp_4);
            final BigDecimal _tmpCashoutMax;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCashoutMax)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCashoutMax);
            }
            _tmpCashoutMax = __converters.fromStringToBigDecimal(_tmp_5);
            final BigDecimal _tmpCashinMaxCommission;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCashinMaxCommission)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCashinMaxCommission);
            }
            _tmpCashinMaxCommission = __converters.fromStringToBigDecimal(_tmp_6);
            final BigDecimal _tmpCashinStaticCommission;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCashinStaticCommission)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCashinStaticCommission);
            }
            _tmpCashinStaticCommission = __converters.fromStringToBigDecimal(_tmp_7);
            // The commission rates stay strings from end to end and skip the converter, matching
            // how they are bound on insert.
            final String _tmpCashinCommissionRate;
            if (_cursor.isNull(_cursorIndexOfCashinCommissionRate)) {
              _tmpCashinCommissionRate = null;
            } else {
              _tmpCashinCommissionRate = _cursor.getString(_cursorIndexOfCashinCommissionRate);
            }
            final BigDecimal _tmpCashoutMaxCommission;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCashoutMaxCommission)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCashoutMaxCommission);
            }
            _tmpCashoutMaxCommission = __converters.fromStringToBigDecimal(_tmp_8);
            final String _tmpCashoutCommissionRate;
            if (_cursor.isNull(_cursorIndexOfCashoutCommissionRate)) {
              _tmpCashoutCommissionRate = null;
            } else {
              _tmpCashoutCommissionRate = _cursor.getString(_cursorIndexOfCashoutCommissionRate);
            }
            final BigDecimal _tmpCashoutMin;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCashoutMin)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfCashoutMin);
            }
            _tmpCashoutMin = __converters.fromStringToBigDecimal(_tmp_9);
            final String _tmpFiatSymbol;
            if (_cursor.isNull(_cursorIndexOfFiatSymbol)) {
              _tmpFiatSymbol = null;
            } else {
              _tmpFiatSymbol = _cursor.getString(_cursorIndexOfFiatSymbol);
            }
            // All fifteen values are passed by position. Swapping two arguments of the same type
            // would still compile but would put values in the wrong fields.
            _item = new PaymentMethod(_tmpId,_tmpGateway,_tmpCashinable,_tmpCashoutable,_tmpCashinMin,_tmpCashoutStaticCommission,_tmpCashinMax,_tmpCashoutMax,_tmpCashinMaxCommission,_tmpCashinStaticCommission,_tmpCashinCommissionRate,_tmpCashoutMaxCommission,_tmpCashoutCommissionRate,_tmpCashoutMin,_tmpFiatSymbol);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on every run, including runs that throw. The query
          // object stays open for the next run.
          _cursor.close();
        }
      }

      // Runs when the Callable is garbage collected and returns the shared query to Room's pool.
      // Until then, every rerun reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Uses the same row mapping as loadAll, filtered by fiatSymbol. The symbol is bound once, so the
  // returned LiveData keeps tracking that one symbol, and a different symbol needs a new call.
  @Override
  public LiveData<List<PaymentMethod>> loadByFiatSymbol(final String fiatSymbol) {
    final String _sql = "SELECT * FROM PaymentMethod WHERE fiatSymbol = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null symbol is bound as NULL. Since fiatSymbol = NULL is never true in SQL, the LiveData
    // then holds an empty list.
    if (fiatSymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fiatSymbol);
    }
    // Any change to PaymentMethod reruns this filtered query, including changes to rows with other
    // symbols.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PaymentMethod"}, false, new Callable<List<PaymentMethod>>() {
      @Override
      public List<PaymentMethod> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGateway = CursorUtil.getColumnIndexOrThrow(_cursor, "gateway");
          final int _cursorIndexOfCashinable = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinable");
          final int _cursorIndexOfCashoutable = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutable");
          final int _cursorIndexOfCashinMin = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinMin");
          final int _cursorIndexOfCashoutStaticCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutStaticCommission");
          final int _cursorIndexOfCashinMax = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinMax");
          final int _cursorIndexOfCashoutMax = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutMax");
          final int _cursorIndexOfCashinMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinMaxCommission");
          final int _cursorIndexOfCashinStaticCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinStaticCommission");
          final int _cursorIndexOfCashinCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinCommissionRate");
          final int _cursorIndexOfCashoutMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutMaxCommission");
          final int _cursorIndexOfCashoutCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutCommissionRate");
          final int _cursorIndexOfCashoutMin = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutMin");
          final int _cursorIndexOfFiatSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fiatSymbol");
          final List<PaymentMethod> _result = new ArrayList<PaymentMethod>(_cursor.getCount());
          // Rows are mapped the same way as in loadAll. A change to the column set has to be made
          // in both readers and in the insert binder.
          while(_cursor.moveToNext()) {
            final PaymentMethod _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpGateway;
            if (_cursor.isNull(_cursorIndexOfGateway)) {
              _tmpGateway = null;
            } else {
              _tmpGateway = _cursor.getString(_cursorIndexOfGateway);
            }
            final boolean _tmpCashinable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCashinable);
            _tmpCashinable = _tmp != 0;
            final boolean _tmpCashoutable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCashoutable);
            _tmpCashoutable = _tmp_1 != 0;
            final BigDecimal _tmpCashinMin;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCashinMin)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCashinMin);
            }
            _tmpCashinMin = __converters.fromStringToBigDecimal(_tmp_2);
            final BigDecimal _tmpCashoutStaticCommission;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCashoutStaticCommission)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCashoutStaticCommission);
            }
            _tmpCashoutStaticCommission = __converters.fromStringToBigDecimal(_tmp_3);
            final BigDecimal _tmpCashinMax;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCashinMax)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCashinMax);
            }
            _tmpCashinMax = __converters.fromStringToBigDecimal(_tmp_4);
            final BigDecimal _tmpCashoutMax;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfCashoutMax)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfCashoutMax);
            }
            _tmpCashoutMax = __converters.fromStringToBigDecimal(_tmp_5);
            final BigDecimal _tmpCashinMaxCommission;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCashinMaxCommission)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfCashinMaxCommission);
            }
            _tmpCashinMaxCommission = __converters.fromStringToBigDecimal(_tmp_6);
            final BigDecimal _tmpCashinStaticCommission;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCashinStaticCommission)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCashinStaticCommission);
            }
            _tmpCashinStaticCommission = __converters.fromStringToBigDecimal(_tmp_7);
            final String _tmpCashinCommissionRate;
            if (_cursor.isNull(_cursorIndexOfCashinCommissionRate)) {
              _tmpCashinCommissionRate = null;
            } else {
              _tmpCashinCommissionRate = _cursor.getString(_cursorIndexOfCashinCommissionRate);
            }
            final BigDecimal _tmpCashoutMaxCommission;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfCashoutMaxCommission)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfCashoutMaxCommission);
            }
            _tmpCashoutMaxCommission = __converters.fromStringToBigDecimal(_tmp_8);
            final String _tmpCashoutCommissionRate;
            if (_cursor.isNull(_cursorIndexOfCashoutCommissionRate)) {
              _tmpCashoutCommissionRate = null;
            } else {
              _tmpCashoutCommissionRate = _cursor.getString(_cursorIndexOfCashoutCommissionRate);
            }
            final BigDecimal _tmpCashoutMin;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCashoutMin)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfCashoutMin);
            }
            _tmpCashoutMin = __converters.fromStringToBigDecimal(_tmp_9);
            final String _tmpFiatSymbol;
            if (_cursor.isNull(_cursorIndexOfFiatSymbol)) {
              _tmpFiatSymbol = null;
            } else {
              _tmpFiatSymbol = _cursor.getString(_cursorIndexOfFiatSymbol);
            }
            _item = new PaymentMethod(_tmpId,_tmpGateway,_tmpCashinable,_tmpCashoutable,_tmpCashinMin,_tmpCashoutStaticCommission,_tmpCashinMax,_tmpCashoutMax,_tmpCashinMaxCommission,_tmpCashinStaticCommission,_tmpCashinCommissionRate,_tmpCashoutMaxCommission,_tmpCashoutCommissionRate,_tmpCashoutMin,_tmpFiatSymbol);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports no converter classes for the database to supply. The Converters this DAO uses is
  // created directly as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
