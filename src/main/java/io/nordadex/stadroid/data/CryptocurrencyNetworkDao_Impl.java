/*
 * Persists CryptocurrencyNetwork records in a Room-managed SQLite table and reads them back. Each
 * of the 18 entity fields maps to one column. Writes go through one insertion adapter, created in
 * the constructor, which binds each entity's fields by position into an INSERT OR REPLACE
 * statement; saveAll runs the whole batch in one transaction. Each read method prepares its query,
 * binds the symbol once, and gives a Callable to Room's invalidation tracker, which reruns it when
 * the cryptocurrencynetwork table changes and delivers the result through LiveData. A shared
 * Converters instance stores BigDecimal amounts as text, booleans travel as 0/1 integers, and null
 * strings become SQL NULL.
 */
package io.nordadex.stadroid.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CryptocurrencyNetworkDao_Impl implements CryptocurrencyNetworkDao {
  // Database handle behind every operation here: saveAll's transaction calls, the adapter's
  // compiled statement, each query, and the invalidation tracker that drives the LiveData results.
  private final RoomDatabase __db;
  
  // Built once and reused by every saveAll call; its bind method fills one row per entity, so the
  // field-to-index mapping below must stay in step with the column list in its SQL.
  private final EntityInsertionAdapter<CryptocurrencyNetwork> __insertionAdapterOfCryptocurrencyNetwork;
  
  // The adapter's bind method and all three read callables share this one instance, so the text
  // written by fromBigDecimalToString must be readable by fromStringToBigDecimal for amounts to
  // survive a save and a load unchanged.
  private final Converters __converters = new Converters();
  
  public CryptocurrencyNetworkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter supplies the SQL and a per-entity bind step; Room's insert(Iterable) calls bind
    // once for each element and then executes the statement.
    this.__insertionAdapterOfCryptocurrencyNetwork = new EntityInsertionAdapter<CryptocurrencyNetwork>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n receives the value bound at index n in bind, so the column order here
        // fixes the bind order. On a key or uniqueness conflict, OR REPLACE deletes the old row
        // and inserts the new one, so resaving an entity overwrites it instead of throwing.
        return "INSERT OR REPLACE INTO `CryptocurrencyNetwork` (`id`,`title`,`chain`,`cryptocurrencySymbol`,`withdrawMaxCommission`,`isActive`,`depositCommissionRate`,`isDepositable`,`depositMaxCommission`,`supportAddressRenewal`,`withdrawStaticCommission`,`supportTaggedTransaction`,`depositStaticCommission`,`extra`,`order`,`supportNetworkFee`,`withdrawCommissionRate`,`isWithdrawable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CryptocurrencyNetwork value) {
        // id is bound as a long, but the loaders read it back with getInt.
        stmt.bindLong(1, value.getId());
        // The framework's bindString does not accept null, so each nullable string is bound
        // explicitly as SQL NULL instead.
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
        // The null check below tests the converter's output, not the getter's value, so the
        // converter decides how a null or unusual BigDecimal is stored.
        _tmp = __converters.fromBigDecimalToString(value.getWithdrawMaxCommission());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0. The loaders treat any non-zero value as true.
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
        // Three boolean getters use the get prefix rather than is, but they are stored in the same
        // 1/0 form as the other booleans.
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
        if (value.getExtra() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtra());
        }
        // order is the sort key that loadPrimaryChain uses to choose one network per symbol.
        stmt.bindLong(15, value.getOrder());
        final int _tmp_9;
        _tmp_9 = value.getSupportNetworkFee() ? 1 : 0;
        stmt.bindLong(16, _tmp_9);
        final String _tmp_10;
        // The last BigDecimal column follows the same rule: text from the converter, or NULL when
        // the converter returns null.
        _tmp_10 = __converters.fromBigDecimalToString(value.getWithdrawCommissionRate());
        if (_tmp_10 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_10);
        }
        final int _tmp_11;
        _tmp_11 = value.isWithdrawable() ? 1 : 0;
        // Index 18 is the last placeholder. Adding a column means extending both the SQL list and
        // this sequence, and the loaders' constructor calls must change to match.
        stmt.bindLong(18, _tmp_11);
      }
    };
  }

  // Writes the whole list in one blocking call on the calling thread. An empty list opens and
  // commits a transaction that writes nothing.
  @Override
  public void saveAll(final List<CryptocurrencyNetwork> networks) {
    // Throws if the caller is inside a suspending, coroutine-based transaction, because this
    // blocking transaction cannot be nested inside one.
    __db.assertNotSuspendingTransaction();
    // All rows share one transaction, so a failure partway through the list writes none of them,
    // and change observers are notified once for the batch instead of once per row.
    __db.beginTransaction();
    try {
      // Goes through the list in order, binding and executing the shared statement for each
      // entity. With duplicate keys in the same list, the later element replaces the earlier one.
      __insertionAdapterOfCryptocurrencyNetwork.insert(networks);
      // Must run only after every insert succeeds. If an exception skips this line, endTransaction
      // rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction is always closed; it commits only
      // when the transaction was marked successful.
      __db.endTransaction();
    }
  }

  // Returns every stored network as an observable list. The query has no ORDER BY, so the list
  // comes back in whatever order SQLite yields the rows, not sorted by order.
  @Override
  public LiveData<List<CryptocurrencyNetwork>> loadAll() {
    final String _sql = "SELECT * FROM cryptocurrencynetwork";
    // The query is taken from Room's statement pool with zero arguments. It stays held for as long
    // as the LiveData's callable exists and is returned to the pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the tracker which table to watch. Any write to it marks the data
    // stale and reruns call() while the LiveData has active observers. The false flag runs each
    // query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cryptocurrencynetwork"}, false, new Callable<List<CryptocurrencyNetwork>>() {
      @Override
      public List<CryptocurrencyNetwork> call() throws Exception {
        // Runs the same prepared statement again on every rerun, so every emitted list is a fresh
        // snapshot of the table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run. If a column is missing, for
          // example because the schema and the entity have diverged, this throws instead of
          // reading the wrong column.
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
          // The list is sized to the cursor's row count, so it does not grow while rows are added.
          final List<CryptocurrencyNetwork> _result = new ArrayList<CryptocurrencyNetwork>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CryptocurrencyNetwork _item;
            final int _tmpId;
            // id is read as an int, matching the int parameter passed to the constructor below.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            // A NULL column becomes a Java null, so an unset title reaches the entity as null
            // rather than as an empty string.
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
            // For a NULL column the converter receives null, and its handling of null decides the
            // field's value. Otherwise the stored text is parsed back into a BigDecimal.
            _tmpWithdrawMaxCommission = __converters.fromStringToBigDecimal(_tmp);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            // Reverses the 1/0 encoding used in bind. Any non-zero value is true, so a stored 2
            // reads as true and only 0 reads as false.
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
            final int _tmpOrder;
            // order is read as a plain int and has no null branch, unlike the string and
            // BigDecimal columns.
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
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
            // Arguments follow the entity constructor's parameter order, which is the same
            // sequence as the INSERT column list. Swapping two same-typed arguments, such as two
            // BigDecimals, would compile but silently exchange their values.
            _item = new CryptocurrencyNetwork(_tmpId,_tmpTitle,_tmpChain,_tmpCryptocurrencySymbol,_tmpWithdrawMaxCommission,_tmpIsActive,_tmpDepositCommissionRate,_tmpIsDepositable,_tmpDepositMaxCommission,_tmpSupportAddressRenewal,_tmpWithdrawStaticCommission,_tmpSupportTaggedTransaction,_tmpDepositStaticCommission,_tmpExtra,_tmpOrder,_tmpSupportNetworkFee,_tmpWithdrawCommissionRate,_tmpIsWithdrawable);
            _result.add(_item);
          }
          // A table with no rows gives an empty list, never null.
          return _result;
        } finally {
          // The cursor is closed even if a conversion or column lookup throws, so a failed run
          // does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is reused on every rerun of call(), so it can be released only when the
        // callable itself is finalized, not after each query.
        _statement.release();
      }
    });
  }

  // Observes only the networks whose cryptocurrencySymbol equals the argument exactly, using SQL =
  // comparison.
  @Override
  public LiveData<List<CryptocurrencyNetwork>> loadBySymbol(final String symbol) {
    final String _sql = "SELECT * FROM cryptocurrencynetwork WHERE cryptocurrencySymbol = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null symbol is bound as SQL NULL. Under SQL's rules, column = NULL is never true, so a
    // null argument always yields an empty list, even for rows whose symbol is NULL.
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    // The tracker watches the whole table, so a write affecting any symbol reruns this query, not
    // only writes that touch the requested symbol.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cryptocurrencynetwork"}, false, new Callable<List<CryptocurrencyNetwork>>() {
      @Override
      public List<CryptocurrencyNetwork> call() throws Exception {
        // Because the symbol was bound once before the LiveData was created, every rerun filters
        // by that same symbol; a different symbol needs a new call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          // An unmatched symbol leaves this list empty, and that empty list is what observers
          // receive.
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
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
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
            // Built with the same argument order as in loadAll; the two mappings must be changed
            // together.
            _item = new CryptocurrencyNetwork(_tmpId,_tmpTitle,_tmpChain,_tmpCryptocurrencySymbol,_tmpWithdrawMaxCommission,_tmpIsActive,_tmpDepositCommissionRate,_tmpIsDepositable,_tmpDepositMaxCommission,_tmpSupportAddressRenewal,_tmpWithdrawStaticCommission,_tmpSupportTaggedTransaction,_tmpDepositStaticCommission,_tmpExtra,_tmpOrder,_tmpSupportNetworkFee,_tmpWithdrawCommissionRate,_tmpIsWithdrawable);
            _result.add(_item);
          }
          // One entity per matching row, in the order SQLite returns them, since this query also
          // has no ORDER BY.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Gives the bound statement back to Room's pool once the callable is finalized, as in
        // loadAll.
        _statement.release();
      }
    });
  }

  // Observes one network for the symbol: the row with the smallest order value, or null when none
  // matches.
  @Override
  public LiveData<CryptocurrencyNetwork> loadPrimaryChain(final String symbol) {
    // order is quoted with backticks because ORDER is an SQL keyword. Ascending order with LIMIT 1
    // picks the lowest value; for example, networks with order 2, 0 and 5 yield the one with 0.
    // Among rows with equal order, which one is picked is not fixed.
    final String _sql = "SELECT * FROM cryptocurrencynetwork WHERE cryptocurrencySymbol = ? ORDER BY `order` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in loadBySymbol, a null symbol never matches, so observers get null.
    if (symbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, symbol);
    }
    // The callable's type is a single entity rather than a list, so the LiveData emits one object
    // or null.
    return __db.getInvalidationTracker().createLiveData(new String[]{"cryptocurrencynetwork"}, false, new Callable<CryptocurrencyNetwork>() {
      @Override
      public CryptocurrencyNetwork call() throws Exception {
        // LIMIT 1 means the cursor holds at most one row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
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
          final CryptocurrencyNetwork _result;
          // moveToFirst returns false on an empty result, which is how the no-match case reaches
          // the null branch below.
          if(_cursor.moveToFirst()) {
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
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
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
            // The same column-to-argument mapping as the list loaders, applied once to the first
            // row.
            _result = new CryptocurrencyNetwork(_tmpId,_tmpTitle,_tmpChain,_tmpCryptocurrencySymbol,_tmpWithdrawMaxCommission,_tmpIsActive,_tmpDepositCommissionRate,_tmpIsDepositable,_tmpDepositMaxCommission,_tmpSupportAddressRenewal,_tmpWithdrawStaticCommission,_tmpSupportTaggedTransaction,_tmpDepositStaticCommission,_tmpExtra,_tmpOrder,_tmpSupportNetworkFee,_tmpWithdrawCommissionRate,_tmpIsWithdrawable);
          } else {
            // Observers must handle null: an empty table, an unknown symbol, or a null argument
            // all produce it.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a field conversion throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the pooled statement when this callable is finalized, as in the other two
        // loaders.
        _statement.release();
      }
    });
  }

  // Returns an empty list, so Room supplies no converter instances to this class; the one it uses
  // is created in the field initializer above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
