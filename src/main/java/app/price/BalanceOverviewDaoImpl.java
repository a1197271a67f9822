/*
 * Stores and reads per-asset balance rows in the BalanceOverview table through Room. The four
 * write methods take a Continuation, hand their body to CoroutinesRoom.execute and return its
 * result, and each body runs its statement inside its own transaction. Amounts go through the
 * shared Converters instance: BigDecimal to text when binding, text back to BigDecimal when
 * reading. The two readers return LiveData built by the invalidation tracker, so they rerun their
 * query whenever the BalanceOverview table changes, including after writes made through this
 * class.
 */
package app.price;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;

import io.nordadex.stadroid.data.model.Converters;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.util.StringUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BalanceOverviewDaoImpl implements BalanceOverviewDao {
  // Database that supplies transactions, compiled statements, queries and the invalidation tracker
  // to every method here.
  public final RoomDatabase __db;

  // Built once in the constructor; turns one BalanceOverview, or each element of an array, into
  // one execution of the INSERT OR REPLACE statement.
  public final EntityInsertionAdapter<BalanceOverview> __insertionAdapterOfBalanceOverview;

  // One converter instance shared by the insert binding and both readers, so amounts are written
  // and read back through the same pair of methods.
  public final Converters __converters = new Converters();

  // Shared DELETE statement that deleteAll acquires and must release after each use.
  public final BalanceOverviewDeleteAllQuery __preparedStmtOfDeleteAll;

  public BalanceOverviewDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBalanceOverview = new EntityInsertionAdapter<BalanceOverview>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a key or unique constraint is replaced instead
        // of failing the insert. Placeholder 1 is assetName, 2 is available and 3 is freeze,
        // matching the bind positions below.
        return "INSERT OR REPLACE INTO `BalanceOverview` (`assetName`,`available`,`freeze`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BalanceOverview value) {
        // Null is bound with bindNull; bindString only receives non-null text.
        if (value.getAssetName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssetName());
        }
        final String _tmp;
        // The amount is stored as the converter's text; a null result becomes SQL NULL at position
        // 2.
        _tmp = __converters.fromBigDecimalToString(value.getAvailable());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        // Same conversion for the freeze amount at position 3.
        _tmp_1 = __converters.fromBigDecimalToString(value.getFreeze());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new BalanceOverviewDeleteAllQuery(__db);
  }

  @Override
  public Object insert(final BalanceOverview balanceOverview,
      final Continuation<? super Unit> $completion) {
    // The false argument means no outer transaction is opened around the callable, so the body
    // begins its own. The method returns Object because it is the suspend form that takes a
    // Continuation.
    return CoroutinesRoom.execute(__db, false, (Callable<Unit>) () -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfBalanceOverview.insert(balanceOverview);
        // Reached only if the insert did not throw; otherwise endTransaction in finally rolls the
        // insert back.
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final BalanceOverview[] balanceOverviews,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, false, (Callable<Unit>) () -> {
      __db.beginTransaction();
      try {
        // Every element goes into one transaction, so a failure on any element rolls back the
        // whole array; an empty array commits nothing.
        __insertionAdapterOfBalanceOverview.insert(balanceOverviews);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, false, (Callable<Unit>) () -> {
      // The statement is acquired before the transaction begins and released in finally after
      // endTransaction, so it goes back for reuse even when the delete throws.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
        __preparedStmtOfDeleteAll.release(_stmt);
      }
    }, $completion);
  }

  @Override
  public Object deleteNotIn(final List<String> names,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, false, (Callable<Unit>) () -> {
      // One placeholder per name in the IN clause
      StringBuilder _sb = new StringBuilder();
      // The SQL is built on each call because the placeholder count depends on names.size().
      // Example: ["BTC","ETH"] gives "DELETE FROM BalanceOverview WHERE assetName NOT IN (?,?)"
      // with BTC bound at 1 and ETH at 2.
      _sb.append("DELETE FROM BalanceOverview WHERE assetName NOT IN (");
      final int _inputSize = names.size();
      StringUtil.appendPlaceholders(_sb, _inputSize);
      _sb.append(")");
      final String _sql = _sb.toString();
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      // Bind positions are 1-based and follow the list's iteration order.
      int _argIndex = 1;
      for (String _item : names) {
        // A null name binds NULL; under SQL rules NOT IN then never evaluates true, so no row is
        // deleted. Rows whose assetName is NULL are never matched by NOT IN either.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      // Only the execution sits inside the transaction; compiling and binding happen before it.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, $completion);
  }

  @Override
  public LiveData<BalanceOverview> getByAssetName(final String name) {
    // Plain equality; a null name binds NULL, and "= NULL" never matches, so the LiveData then
    // yields null.
    final String _sql = "SELECT * FROM BalanceOverview WHERE assetName = ?";
    // Statement taken from Room's pool with room for one argument. It is kept for the whole
    // LiveData lifetime, because the query reruns on each invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Observers get a fresh result each time the BalanceOverview table is invalidated, such as
    // after the inserts and deletes above.
    return __db.getInvalidationTracker().createLiveData(new String[] {"BalanceOverview"}, new Callable<BalanceOverview>() {
      @Override
      public BalanceOverview call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          final BalanceOverview _result;
          // Only the first row is read; with no matching row the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpAssetName;
            if (_cursor.isNull(_cursorIndexOfAssetName)) {
              _tmpAssetName = null;
            } else {
              _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
            }
            final BigDecimal _tmpAvailable;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAvailable);
            }
            // A NULL column passes null to the converter.
            _tmpAvailable = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpFreeze;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFreeze)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFreeze);
            }
            _tmpFreeze = __converters.fromStringToBigDecimal(_tmp_1);
            _result = new BalanceOverview(_tmpAssetName,_tmpAvailable,_tmpFreeze);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when the callable is finalized rather than after each run,
        // since every rerun of the LiveData needs the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<BalanceOverview>> getAll() {
    final String _sql = "SELECT * FROM BalanceOverview";
    // No arguments to bind, so the pooled statement is acquired with a count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"BalanceOverview"}, new Callable<List<BalanceOverview>>() {
      @Override
      public List<BalanceOverview> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfAssetName = CursorUtil.getColumnIndexOrThrow(_cursor, "assetName");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available");
          final int _cursorIndexOfFreeze = CursorUtil.getColumnIndexOrThrow(_cursor, "freeze");
          // The list is sized from the row count; an empty table gives an empty list, not null.
          final List<BalanceOverview> _result = new ArrayList<BalanceOverview>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, the first
          // included.
          while(_cursor.moveToNext()) {
            final BalanceOverview _item;
            final String _tmpAssetName;
            if (_cursor.isNull(_cursorIndexOfAssetName)) {
              _tmpAssetName = null;
            } else {
              _tmpAssetName = _cursor.getString(_cursorIndexOfAssetName);
            }
            final BigDecimal _tmpAvailable;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAvailable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAvailable);
            }
            _tmpAvailable = __converters.fromStringToBigDecimal(_tmp);
            final BigDecimal _tmpFreeze;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFreeze)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFreeze);
            }
            _tmpFreeze = __converters.fromStringToBigDecimal(_tmp_1);
            _item = new BalanceOverview(_tmpAssetName,_tmpAvailable,_tmpFreeze);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on finalization for the same reason as in getByAssetName.
        _statement.release();
      }
    });
  }
}
