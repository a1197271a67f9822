/*
 * Writes and reads CryptocurrencyNetwork rows, each made of 18 columns. insertAll blocks the
 * calling thread and stores a whole list in one transaction. getAll and getBySymbol take a
 * Continuation, hand their query to CoroutinesRoom.execute and build a fresh list from the cursor.
 * Both readers decode a row the same way: text columns become nullable Strings, decimal columns
 * pass through Converters from text to BigDecimal, flags are stored as integers and read back as
 * non-zero, id is read as an int and order as a long. The column order in the INSERT must match
 * the bind positions and the constructor arguments used by both readers.
 */
package app.price;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.CoroutinesRoom;

import io.nordadex.stadroid.data.model.Converters;
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CryptocurrencyNetworkDaoImpl implements CryptocurrencyNetworkDao {
  // Database used for transactions, queries and the thread check in insertAll.
  public final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call.
  public final EntityInsertionAdapter<CryptocurrencyNetwork> __insertionAdapterOfCryptocurrencyNetwork;

  // Shared converter so decimals are written and read through the same pair of methods.
  public final Converters __converters = new Converters();

  public CryptocurrencyNetworkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCryptocurrencyNetwork = new EntityInsertionAdapter<CryptocurrencyNetwork>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a row that conflicts on a key or unique constraint instead of
        // failing. There are 18 columns and 18 placeholders, numbered 1 to 18 in the order bound
        // below. `order` is quoted with backticks because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `CryptocurrencyNetwork` (`id`,`title`,`chain`,`cryptocurrencySymbol`,`withdrawMaxCommission`,`isActive`,`depositCommissionRate`,`isDepositable`,`depositMaxCommission`,`supportAddressRenewal`,`withdrawStaticCommission`,`supportTaggedTransaction`,`depositStaticCommission`,`extra`,`order`,`supportNetworkFee`,`withdrawCommissionRate`,`isWithdrawable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptocurrencyNetwork value) {
        // The id is a primitive, so it is bound directly as a long at position 1 with no null
        // check.
        stmt.bindLong(1, value.getId());
        // Text fields are null-checked; null goes to bindNull and only non-null values reach
        // bindString.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getChain() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChain());
        }
        if (value.getCryptocurrencySymbol() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCryptocurrencySymbol());
        }
        final String _tmp;
        // Decimals are stored as the converter's text; a null result is bound as SQL NULL, here at
        // position 5.
        _tmp = __converters.fromBigDecimalToString(value.getWithdrawMaxCommission());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1;
        // Flags are stored as integers, for example true becomes 1 and false becomes 0, at
        // position 6.
        _tmp_1 = value.isActive() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        final String _tmp_2;
        _tmp_2 = __converters.fromBigDecimalToString(value.getDepositCommissionRate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isDepositable() ? 1 : 0;
        stmt.bindLong(8, _tmp_3);
        final String _tmp_4;
        _tmp_4 = __converters.fromBigDecimalToString(value.getDepositMaxCommission());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        final int _tmp_5;
        // This flag's getter is named with get rather than is, but it is converted to 1 or 0 the
        // same way at position 10.
        _tmp_5 = value.getSupportAddressRenewal() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        final String _tmp_6;
        _tmp_6 = __converters.fromBigDecimalToString(value.getWithdrawStaticCommission());
        if (_tmp_6 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.getSupportTaggedTransaction() ? 1 : 0;
        stmt.bindLong(12, _tmp_7);
        final String _tmp_8;
        _tmp_8 = __converters.fromBigDecimalToString(value.getDepositStaticCommission());
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_8);
        }
        // Extra is stored as plain text at position 14, with null bound as NULL.
        if (value.getExtra() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtra());
        }
        // Order is bound as a long at position 15; being a primitive, it needs no null check.
        stmt.bindLong(15, value.getOrder());
        final int _tmp_9;
        _tmp_9 = value.getSupportNetworkFee() ? 1 : 0;
        stmt.bindLong(16, _tmp_9);
        final String _tmp_10;
        _tmp_10 = __converters.fromBigDecimalToString(value.getWithdrawCommissionRate());
        if (_tmp_10 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_10);
        }
        final int _tmp_11;
        _tmp_11 = value.isWithdrawable() ? 1 : 0;
        // Last placeholder; adding a column means adding it to the INSERT text and shifting these
        // positions to match.
        stmt.bindLong(18, _tmp_11);
      }
    };
  }

  @Override
  public void insertAll(final List<CryptocurrencyNetwork> items) {
    // Checks that the caller is not inside a suspending (coroutine) transaction, because this
    // method blocks its thread and begins its own transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so a failure on any item rolls back every
    // item; an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCryptocurrencyNetwork.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getAll(final Continuation<? super List<CryptocurrencyNetwork>> $completion) {
    // SQLite table names are case-insensitive, so cryptocurrencynetwork is the same table the
    // INSERT names `CryptocurrencyNetwork`. No ORDER BY is given, so the row order is not fixed.
    final String _sql = "SELECT * FROM cryptocurrencynetwork";
    // Pooled statement with no arguments; it is released in finally once the single run is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false argument means the query runs without an enclosing transaction; the list is handed
    // back through the Continuation.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (Callable<List<CryptocurrencyNetwork>>) () -> {
      final Cursor _cursor = __db.query(_statement, null);
      try {
        // Columns are located by name, so the SELECT * column order does not matter; a missing
        // column makes getColumnIndexOrThrow throw.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "chain");
        final int _cursorIndexOfCryptocurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "cryptocurrencySymbol");
        final int _cursorIndexOfWithdrawMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMaxCommission");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
        final int _cursorIndexOfDepositCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "depositCommissionRate");
        final int _cursorIndexOfIsDepositable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDepositable");
        final int _cursorIndexOfDepositMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMaxCommission");
        final int _cursorIndexOfSupportAddressRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "supportAddressRenewal");
        final int _cursorIndexOfWithdrawStaticCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawStaticCommission");
        final int _cursorIndexOfSupportTaggedTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "supportTaggedTransaction");
        final int _cursorIndexOfDepositStaticCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "depositStaticCommission");
        final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfSupportNetworkFee = CursorUtil.getColumnIndexOrThrow(_cursor, "supportNetworkFee");
        final int _cursorIndexOfWithdrawCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawCommissionRate");
        final int _cursorIndexOfIsWithdrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithdrawable");
        // The list is sized from the row count; an empty table yields an empty list.
        final List<CryptocurrencyNetwork> _result = new ArrayList<CryptocurrencyNetwork>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CryptocurrencyNetwork _item;
          final int _tmpId;
          // The id is read as an int even though it was bound as a long.
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpChain;
          if (_cursor.isNull(_cursorIndexOfChain)) {
            _tmpChain = null;
          } else {
            _tmpChain = _cursor.getString(_cursorIndexOfChain);
          }
          final String _tmpCryptocurrencySymbol;
          if (_cursor.isNull(_cursorIndexOfCryptocurrencySymbol)) {
            _tmpCryptocurrencySymbol = null;
          } else {
            _tmpCryptocurrencySymbol = _cursor.getString(_cursorIndexOfCryptocurrencySymbol);
          }
          final BigDecimal _tmpWithdrawMaxCommission;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfWithdrawMaxCommission)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfWithdrawMaxCommission);
          }
          // A NULL column passes null to the converter.
          _tmpWithdrawMaxCommission = __converters.fromStringToBigDecimal(_tmp);
          final boolean _tmpIsActive;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
          // Any non-zero value counts as true, for example 1 gives true and 0 gives false.
          _tmpIsActive = _tmp_1 != 0;
          final BigDecimal _tmpDepositCommissionRate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDepositCommissionRate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDepositCommissionRate);
          }
          _tmpDepositCommissionRate = __converters.fromStringToBigDecimal(_tmp_2);
          final boolean _tmpIsDepositable;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsDepositable);
          _tmpIsDepositable = _tmp_3 != 0;
          final BigDecimal _tmpDepositMaxCommission;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDepositMaxCommission)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDepositMaxCommission);
          }
          _tmpDepositMaxCommission = __converters.fromStringToBigDecimal(_tmp_4);
          final boolean _tmpSupportAddressRenewal;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfSupportAddressRenewal);
          _tmpSupportAddressRenewal = _tmp_5 != 0;
          final BigDecimal _tmpWithdrawStaticCommission;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfWithdrawStaticCommission)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfWithdrawStaticCommission);
          }
          _tmpWithdrawStaticCommission = __converters.fromStringToBigDecimal(_tmp_6);
          final boolean _tmpSupportTaggedTransaction;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfSupportTaggedTransaction);
          _tmpSupportTaggedTransaction = _tmp_7 != 0;
          final BigDecimal _tmpDepositStaticCommission;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfDepositStaticCommission)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfDepositStaticCommission);
          }
          _tmpDepositStaticCommission = __converters.fromStringToBigDecimal(_tmp_8);
          final String _tmpExtra;
          if (_cursor.isNull(_cursorIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
          }
          final long _tmpOrder;
          // Order is read back as a long, matching the long it was bound as.
          _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
          final boolean _tmpSupportNetworkFee;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfSupportNetworkFee);
          _tmpSupportNetworkFee = _tmp_9 != 0;
          final BigDecimal _tmpWithdrawCommissionRate;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfWithdrawCommissionRate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfWithdrawCommissionRate);
          }
          _tmpWithdrawCommissionRate = __converters.fromStringToBigDecimal(_tmp_10);
          final boolean _tmpIsWithdrawable;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsWithdrawable);
          _tmpIsWithdrawable = _tmp_11 != 0;
          // Arguments follow the same order as the INSERT columns; swapping two same-typed
          // arguments, such as two BigDecimals, would compile but mix up fields.
          _item = new CryptocurrencyNetwork(_tmpId,_tmpTitle,_tmpChain,_tmpCryptocurrencySymbol,_tmpWithdrawMaxCommission,_tmpIsActive,_tmpDepositCommissionRate,_tmpIsDepositable,_tmpDepositMaxCommission,_tmpSupportAddressRenewal,_tmpWithdrawStaticCommission,_tmpSupportTaggedTransaction,_tmpDepositStaticCommission,_tmpExtra,_tmpOrder,_tmpSupportNetworkFee,_tmpWithdrawCommissionRate,_tmpIsWithdrawable);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The cursor is closed before the statement goes back to the pool, and both happen even if
        // decoding throws.
        _cursor.close();
        _statement.release();
      }
    }, $completion);
  }

  @Override
  public Object getBySymbol(final String symbol,
      final Continuation<? super List<CryptocurrencyNetwork>> $completion) {
    // Exact text equality under SQLite's default case-sensitive comparison, so "btc" does not
    // match "BTC". A null symbol binds NULL, which "= NULL" never matches, so the result is an
    // empty list.
    final String _sql = "SELECT * FROM cryptocurrencynetwork WHERE cryptocurrencySymbol = ?";
    // Pooled statement with one argument slot, bound before the query is handed to the executor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Same execution path as getAll, only with the bound filter.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, (Callable<List<CryptocurrencyNetwork>>) () -> {
      final Cursor _cursor = __db.query(_statement, null);
      try {
        // Rows are decoded exactly as in getAll; a change to the columns has to be made in both
        // readers.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "chain");
        final int _cursorIndexOfCryptocurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "cryptocurrencySymbol");
        final int _cursorIndexOfWithdrawMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMaxCommission");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
        final int _cursorIndexOfDepositCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "depositCommissionRate");
        final int _cursorIndexOfIsDepositable = CursorUtil.getColumnIndexOrThrow(_cursor, "isDepositable");
        final int _cursorIndexOfDepositMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMaxCommission");
        final int _cursorIndexOfSupportAddressRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "supportAddressRenewal");
        final int _cursorIndexOfWithdrawStaticCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawStaticCommission");
        final int _cursorIndexOfSupportTaggedTransaction = CursorUtil.getColumnIndexOrThrow(_cursor, "supportTaggedTransaction");
        final int _cursorIndexOfDepositStaticCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "depositStaticCommission");
        final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfSupportNetworkFee = CursorUtil.getColumnIndexOrThrow(_cursor, "supportNetworkFee");
        final int _cursorIndexOfWithdrawCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawCommissionRate");
        final int _cursorIndexOfIsWithdrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "isWithdrawable");
        // An empty list is returned when no row has the symbol.
        final List<CryptocurrencyNetwork> _result = new ArrayList<CryptocurrencyNetwork>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final CryptocurrencyNetwork _item;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpChain;
          if (_cursor.isNull(_cursorIndexOfChain)) {
            _tmpChain = null;
          } else {
            _tmpChain = _cursor.getString(_cursorIndexOfChain);
          }
          final String _tmpCryptocurrencySymbol;
          if (_cursor.isNull(_cursorIndexOfCryptocurrencySymbol)) {
            _tmpCryptocurrencySymbol = null;
          } else {
            _tmpCryptocurrencySymbol = _cursor.getString(_cursorIndexOfCryptocurrencySymbol);
          }
          final BigDecimal _tmpWithdrawMaxCommission;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfWithdrawMaxCommission)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfWithdrawMaxCommission);
          }
          _tmpWithdrawMaxCommission = __converters.fromStringToBigDecimal(_tmp);
          final boolean _tmpIsActive;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
          // Non-zero means true, as in getAll.
          _tmpIsActive = _tmp_1 != 0;
          final BigDecimal _tmpDepositCommissionRate;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDepositCommissionRate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDepositCommissionRate);
          }
          _tmpDepositCommissionRate = __converters.fromStringToBigDecimal(_tmp_2);
          final boolean _tmpIsDepositable;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsDepositable);
          _tmpIsDepositable = _tmp_3 != 0;
          final BigDecimal _tmpDepositMaxCommission;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfDepositMaxCommission)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfDepositMaxCommission);
          }
          // A NULL column reaches the converter as null.
          _tmpDepositMaxCommission = __converters.fromStringToBigDecimal(_tmp_4);
          final boolean _tmpSupportAddressRenewal;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfSupportAddressRenewal);
          _tmpSupportAddressRenewal = _tmp_5 != 0;
          final BigDecimal _tmpWithdrawStaticCommission;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfWithdrawStaticCommission)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfWithdrawStaticCommission);
          }
          _tmpWithdrawStaticCommission = __converters.fromStringToBigDecimal(_tmp_6);
          final boolean _tmpSupportTaggedTransaction;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfSupportTaggedTransaction);
          _tmpSupportTaggedTransaction = _tmp_7 != 0;
          final BigDecimal _tmpDepositStaticCommission;
          final String _tmp_8;
          if (_cursor.isNull(_cursorIndexOfDepositStaticCommission)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getString(_cursorIndexOfDepositStaticCommission);
          }
          _tmpDepositStaticCommission = __converters.fromStringToBigDecimal(_tmp_8);
          final String _tmpExtra;
          if (_cursor.isNull(_cursorIndexOfExtra)) {
            _tmpExtra = null;
          } else {
            _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
          }
          final long _tmpOrder;
          // Order is read as a long, matching the long it was bound as.
          _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
          final boolean _tmpSupportNetworkFee;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfSupportNetworkFee);
          _tmpSupportNetworkFee = _tmp_9 != 0;
          final BigDecimal _tmpWithdrawCommissionRate;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfWithdrawCommissionRate)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfWithdrawCommissionRate);
          }
          _tmpWithdrawCommissionRate = __converters.fromStringToBigDecimal(_tmp_10);
          final boolean _tmpIsWithdrawable;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsWithdrawable);
          _tmpIsWithdrawable = _tmp_11 != 0;
          // The constructor argument order must match the one used in getAll and the INSERT column
          // order.
          _item = new CryptocurrencyNetwork(_tmpId,_tmpTitle,_tmpChain,_tmpCryptocurrencySymbol,_tmpWithdrawMaxCommission,_tmpIsActive,_tmpDepositCommissionRate,_tmpIsDepositable,_tmpDepositMaxCommission,_tmpSupportAddressRenewal,_tmpWithdrawStaticCommission,_tmpSupportTaggedTransaction,_tmpDepositStaticCommission,_tmpExtra,_tmpOrder,_tmpSupportNetworkFee,_tmpWithdrawCommissionRate,_tmpIsWithdrawable);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        // The statement is released after one run because this query, unlike a LiveData query,
        // never reruns.
        _statement.release();
      }
    }, $completion);
  }
}
