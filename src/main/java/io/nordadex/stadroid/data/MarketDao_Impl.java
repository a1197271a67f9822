/*
 * Stores and reads Market rows in an SQLite table named Market through Room. The constructor
 * builds three reusable write statements: an insert-or-replace, an update matched on name, and a
 * favorite-flag update. The delete builds its placeholder list fresh on each call. Every write
 * runs inside its own transaction on the calling thread. Each read returns LiveData whose callable
 * reruns the query when Room reports the Market table as changed, rebuilding each Market with the
 * shared Converters instance for BigDecimal and list columns. In every statement and reader,
 * column order, bind positions and Market constructor argument order must stay aligned.
 */
package io.nordadex.stadroid.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

/**
 * Implements MarketDao on one RoomDatabase. All state is final and set at construction, so an
 * instance can serve many calls, and the field adapters and shared statement are reused rather
 * than rebuilt each time.
 */
@SuppressWarnings("unchecked")
public final class MarketDao_Impl implements MarketDao {
  /**
   * Database that every statement is compiled against and every transaction runs on; the LiveData
   * readers also use its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole Market with INSERT OR REPLACE; save() is its only user.
   */
  private final EntityInsertionAdapter<Market> __insertionAdapterOfMarket;

  /**
   * One Converters instance shared by the insert and update binders and all four row readers. It
   * turns BigDecimal and List<String> fields into stored strings and back.
   */
  private final Converters __converters = new Converters();

  /**
   * Writes every column of a Market into the row whose name matches the Market's own name;
   * update() is its only user.
   */
  private final EntityDeletionOrUpdateAdapter<Market> __updateAdapterOfMarket;

  /**
   * Reused statement that changes just the isFavorite column for one name. Callers must acquire it
   * and release it around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateIsFavorite;

  /**
   * Builds the two entity adapters and the shared favorite statement. The SQL strings are only
   * returned through createQuery, so they can be compiled lazily on first use instead of here.
   */
  public MarketDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter's SQL and its bind method are a pair: the Nth name in the column list is
    // filled by bind index N.
    this.__insertionAdapterOfMarket = new EntityInsertionAdapter<Market>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that would break a uniqueness constraint is deleted and the new
        // row is written in its place, so saving the same key twice leaves one row, not an error.
        // There are 22 columns and 22 placeholders; adding a column means adding both a name and a
        // "?" and a bind call.
        return "INSERT OR REPLACE INTO `Market` (`name`,`stock`,`stockPrec`,`money`,`feePrec`,`minAmount`,`moneyPrec`,`buyAmountMin`,`buyAmountMax`,`sellAmountMin`,`sellAmountMax`,`takerCommissionRate`,`makerCommissionRate`,`baseCurrencySymbol`,`quoteCurrencySymbol`,`isFavorite`,`defaultDepthInterval`,`depthIntervalList`,`quoteMax`,`quoteMin`,`priceStep`,`amountStep`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 22 placeholders from one Market, in the column order of the INSERT above.
      // Reference fields that are null become SQL NULL, and primitive fields are bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, Market value) {
        // Nullable String fields are checked first because bindString does not take null. A null
        // name is therefore stored as NULL instead of failing here.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getStock() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStock());
        }
        // stockPrec is bound with bindLong without a null check; the getter's value is widened to
        // a long.
        stmt.bindLong(3, value.getStockPrec());
        if (value.getMoney() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMoney());
        }
        stmt.bindLong(5, value.getFeePrec());
        final String _tmp;
        // The BigDecimal goes through the converter first, and the null check applies to the
        // converter's result, not to the field. Whatever string the converter returns is what
        // reaches column 6.
        _tmp = __converters.fromBigDecimalToString(value.getMinAmount());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getMoneyPrec());
        final String _tmp_1;
        _tmp_1 = __converters.fromBigDecimalToString(value.getBuyAmountMin());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromBigDecimalToString(value.getBuyAmountMax());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.fromBigDecimalToString(value.getSellAmountMin());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.fromBigDecimalToString(value.getSellAmountMax());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getTakerCommissionRate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTakerCommissionRate());
        }
        if (value.getMakerCommissionRate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMakerCommissionRate());
        }
        if (value.getBaseCurrencySymbol() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBaseCurrencySymbol());
        }
        if (value.getQuoteCurrencySymbol() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getQuoteCurrencySymbol());
        }
        final int _tmp_5;
        // The boolean is stored as an integer, true as 1 and false as 0. These are the only two
        // values this binder writes, which loadFavoriteMarkets relies on when it filters on
        // exactly 1.
        _tmp_5 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        if (value.getDefaultDepthInterval() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDefaultDepthInterval());
        }
        final String _tmp_6;
        // The list of depth intervals is flattened into a single string by the converter before
        // binding. Reading it back in the loaders uses the matching fromStringToListString call,
        // so the two methods must stay inverse to each other.
        _tmp_6 = __converters.fromStringListToString(value.getDepthIntervalList());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __converters.fromBigDecimalToString(value.getQuoteMax());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __converters.fromBigDecimalToString(value.getQuoteMin());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __converters.fromBigDecimalToString(value.getPriceStep());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __converters.fromBigDecimalToString(value.getAmountStep());
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_10);
        }
      }
    };
    // The update adapter binds the same 22 values as the insert and adds a 23rd value for the
    // WHERE clause.
    this.__updateAdapterOfMarket = new EntityDeletionOrUpdateAdapter<Market>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE here means that if the new values clash with a uniqueness constraint held by
        // another row, that other row is removed and the update goes through. A Market whose name
        // has no row updates nothing; unlike save(), this never inserts.
        return "UPDATE OR REPLACE `Market` SET `name` = ?,`stock` = ?,`stockPrec` = ?,`money` = ?,`feePrec` = ?,`minAmount` = ?,`moneyPrec` = ?,`buyAmountMin` = ?,`buyAmountMax` = ?,`sellAmountMin` = ?,`sellAmountMax` = ?,`takerCommissionRate` = ?,`makerCommissionRate` = ?,`baseCurrencySymbol` = ?,`quoteCurrencySymbol` = ?,`isFavorite` = ?,`defaultDepthInterval` = ?,`depthIntervalList` = ?,`quoteMax` = ?,`quoteMin` = ?,`priceStep` = ?,`amountStep` = ? WHERE `name` = ?";
      }

      // Binds positions 1 to 22 in the same order as the insert binder, then binds the name again
      // at 23. A change to either binder's order must be mirrored in the other and in its SQL
      // string.
      @Override
      public void bind(SupportSQLiteStatement stmt, Market value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getStock() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStock());
        }
        // Integer columns (stockPrec, feePrec, moneyPrec) are bound the same way as in the insert
        // binder, with no null branch.
        stmt.bindLong(3, value.getStockPrec());
        if (value.getMoney() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMoney());
        }
        stmt.bindLong(5, value.getFeePrec());
        final String _tmp;
        _tmp = __converters.fromBigDecimalToString(value.getMinAmount());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        stmt.bindLong(7, value.getMoneyPrec());
        final String _tmp_1;
        _tmp_1 = __converters.fromBigDecimalToString(value.getBuyAmountMin());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.fromBigDecimalToString(value.getBuyAmountMax());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.fromBigDecimalToString(value.getSellAmountMin());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.fromBigDecimalToString(value.getSellAmountMax());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getTakerCommissionRate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTakerCommissionRate());
        }
        if (value.getMakerCommissionRate() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMakerCommissionRate());
        }
        if (value.getBaseCurrencySymbol() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBaseCurrencySymbol());
        }
        if (value.getQuoteCurrencySymbol() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getQuoteCurrencySymbol());
        }
        final int _tmp_5;
        _tmp_5 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        if (value.getDefaultDepthInterval() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDefaultDepthInterval());
        }
        final String _tmp_6;
        _tmp_6 = __converters.fromStringListToString(value.getDepthIntervalList());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __converters.fromBigDecimalToString(value.getQuoteMax());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __converters.fromBigDecimalToString(value.getQuoteMin());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __converters.fromBigDecimalToString(value.getPriceStep());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __converters.fromBigDecimalToString(value.getAmountStep());
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_10);
        }
        // Position 23 is the WHERE name value and comes from the same getName() call as position
        // 1. The row is found by the Market's current name and that name is written back
        // unchanged, so this path cannot rename a row. A null name gives WHERE name = NULL, which
        // matches no row.
        if (value.getName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getName());
        }
      }
    };
    // Shared statement for updateIsFavorite. acquire() may return the cached compiled statement,
    // so each caller binds fresh values before running it.
    this.__preparedStmtOfUpdateIsFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the flag and the second is the market name; updateIsFavorite
        // binds them in that order.
        final String _query = "UPDATE Market Set isFavorite = ? WHERE name = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one Market. The write runs between beginTransaction and endTransaction so
   * a failed insert is rolled back instead of partly applied.
   */
  @Override
  public void save(final Market market) {
    // Room throws here if the current thread is inside a suspending transaction, since mixing a
    // blocking write into one is not allowed; the same guard opens every write method below.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the Market through bind() above and executes the INSERT OR REPLACE.
      __insertionAdapterOfMarket.insert(market);
      // The transaction is marked successful only after the insert returns. If insert throws, this
      // line is skipped and endTransaction rolls the change back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both success and failure, so the transaction opened above is always closed,
      // committing only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row whose name equals market.getName() with every field of the given
   * Market. It inserts nothing when no such row exists.
   */
  @Override
  public void update(final Market market) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the Market through the update binder and runs the UPDATE. Its row count is
      // not used by this method.
      __updateAdapterOfMarket.handle(market);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Sets the favorite flag for the row named symbol. Binding happens before the transaction opens;
   * only the execute step runs inside it.
   */
  @Override
  public void updateIsFavorite(final String symbol, final boolean isFavorite) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement; the release in the finally block below is what lets
    // later calls reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIsFavorite.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The flag is converted to 1 or 0 to match the form the entity binders write, so favorites set
    // here are also found by the isFavorite = 1 filter.
    _tmp = isFavorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null symbol is bound as SQL NULL, and name = NULL is never true in SQL, so a null symbol
    // changes no row.
    if (symbol == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, symbol);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, but it is discarded, so a name
      // with no row passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction inside the finally block, so the shared statement is
      // handed back even when the update or commit throws.
      __preparedStmtOfUpdateIsFavorite.release(_stmt);
    }
  }

  /**
   * Deletes every Market row whose name is not in remainings. The list must not be null, since its
   * size is read right away.
   */
  @Override
  public void deleteAllBut(final List<String> remainings) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built per call because the number of placeholders depends on the list length, so
    // a single shared statement cannot serve every call.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM Market WHERE name NOT IN (");
    final int _inputSize = remainings.size();
    // Appends one "?" per element, separated by commas. For a list of 3 names the SQL becomes
    // DELETE FROM Market WHERE name NOT IN (?,?,?). An empty list gives NOT IN (), which SQLite
    // accepts and which is true for every row, so every row is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled from this call's SQL instead of being pooled. A list longer than
    // SQLite's limit on bound parameters makes compilation fail.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are filled in list order starting at 1. A null element is bound as NULL; under
    // SQL rules, NOT IN over a list holding NULL is never true, so in that case no row is deleted.
    for (String _item : remainings) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The delete runs as one transaction, so either all unlisted rows are removed or none are.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Watches the single Market whose name equals the argument. The LiveData emits null when no row
   * matches and emits again after each change to the Market table while it is observed.
   */
  @Override
  public LiveData<Market> load(final String name) {
    // No ORDER BY or LIMIT is used; if several rows shared a name, the callable below would keep
    // only the first one SQLite returns.
    final String _sql = "SELECT * FROM Market WHERE name = ?";
    // Takes a pooled query with room for one bound argument; the finalize method of the callable
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once here, outside the callable, so every re-run of the query reuses
    // the same name.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The table array tells the invalidation tracker which table to watch: any committed change to
    // Market reruns call(). The false argument means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Market"}, false, new Callable<Market>() {
      @Override
      public Market call() throws Exception {
        // Runs the bound query on the thread that executes the callable; the cursor is closed in
        // the finally block whether or not mapping succeeds.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before reading any row. A missing
          // column throws here instead of returning a Market with silently missing data.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfStockPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "stockPrec");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfFeePrec = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrec");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfMoneyPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPrec");
          final int _cursorIndexOfBuyAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMin");
          final int _cursorIndexOfBuyAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMax");
          final int _cursorIndexOfSellAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMin");
          final int _cursorIndexOfSellAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMax");
          final int _cursorIndexOfTakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "takerCommissionRate");
          final int _cursorIndexOfMakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCommissionRate");
          final int _cursorIndexOfBaseCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencySymbol");
          final int _cursorIndexOfQuoteCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCurrencySymbol");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfDefaultDepthInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDepthInterval");
          final int _cursorIndexOfDepthIntervalList = CursorUtil.getColumnIndexOrThrow(_cursor, "depthIntervalList");
          final int _cursorIndexOfQuoteMax = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMax");
          final int _cursorIndexOfQuoteMin = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMin");
          final int _cursorIndexOfPriceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "priceStep");
          final int _cursorIndexOfAmountStep = CursorUtil.getColumnIndexOrThrow(_cursor, "amountStep");
          final Market _result;
          // Only the first row is read. With no row, the else branch sets the result to null,
          // which becomes the LiveData value.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            // String columns are checked with isNull before getString, so SQL NULL becomes a Java
            // null rather than depending on how the cursor handles a null string.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStock;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null;
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock);
            }
            final int _tmpStockPrec;
            // Integer columns are read with getInt and no null check, matching the binders, which
            // never write NULL into them.
            _tmpStockPrec = _cursor.getInt(_cursorIndexOfStockPrec);
            final String _tmpMoney;
            if (_cursor.isNull(_cursorIndexOfMoney)) {
              _tmpMoney = null;
            } else {
              _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            }
            final int _tmpFeePrec;
            _tmpFeePrec = _cursor.getInt(_cursorIndexOfFeePrec);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMinAmount);
            }
            final BigDecimal _tmpMinAmount;
            // The stored text is turned back into a BigDecimal by the converter. A NULL column
            // reaches the converter as null, and the field gets whatever the converter returns for
            // null.
            _tmpMinAmount = __converters.fromStringToBigDecimal(_tmp);
            final int _tmpMoneyPrec;
            _tmpMoneyPrec = _cursor.getInt(_cursorIndexOfMoneyPrec);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBuyAmountMin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBuyAmountMin);
            }
            final BigDecimal _tmpBuyAmountMin;
            _tmpBuyAmountMin = __converters.fromStringToBigDecimal(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBuyAmountMax)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfBuyAmountMax);
            }
            final BigDecimal _tmpBuyAmountMax;
            _tmpBuyAmountMax = __converters.fromStringToBigDecimal(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSellAmountMin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSellAmountMin);
            }
            final BigDecimal _tmpSellAmountMin;
            _tmpSellAmountMin = __converters.fromStringToBigDecimal(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSellAmountMax)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSellAmountMax);
            }
            final BigDecimal _tmpSellAmountMax;
            _tmpSellAmountMax = __converters.fromStringToBigDecimal(_tmp_4);
            final String _tmpTakerCommissionRate;
            if (_cursor.isNull(_cursorIndexOfTakerCommissionRate)) {
              _tmpTakerCommissionRate = null;
            } else {
              _tmpTakerCommissionRate = _cursor.getString(_cursorIndexOfTakerCommissionRate);
            }
            final String _tmpMakerCommissionRate;
            if (_cursor.isNull(_cursorIndexOfMakerCommissionRate)) {
              _tmpMakerCommissionRate = null;
            } else {
              _tmpMakerCommissionRate = _cursor.getString(_cursorIndexOfMakerCommissionRate);
            }
            final String _tmpBaseCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfBaseCurrencySymbol)) {
              _tmpBaseCurrencySymbol = null;
            } else {
              _tmpBaseCurrencySymbol = _cursor.getString(_cursorIndexOfBaseCurrencySymbol);
            }
            final String _tmpQuoteCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfQuoteCurrencySymbol)) {
              _tmpQuoteCurrencySymbol = null;
            } else {
              _tmpQuoteCurrencySymbol = _cursor.getString(_cursorIndexOfQuoteCurrencySymbol);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any nonzero value reads as true, not just 1. A stored 2 would load as a favorite
            // here yet not be matched by the isFavorite = 1 filter.
            _tmpIsFavorite = _tmp_5 != 0;
            final String _tmpDefaultDepthInterval;
            if (_cursor.isNull(_cursorIndexOfDefaultDepthInterval)) {
              _tmpDefaultDepthInterval = null;
            } else {
              _tmpDefaultDepthInterval = _cursor.getString(_cursorIndexOfDefaultDepthInterval);
            }
            final List<String> _tmpDepthIntervalList;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDepthIntervalList)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDepthIntervalList);
            }
            // Rebuilds the depth-interval list from its stored string with the inverse of the
            // converter used in the binders.
            _tmpDepthIntervalList = __converters.fromStringToListString(_tmp_6);
            final BigDecimal _tmpQuoteMax;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfQuoteMax)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfQuoteMax);
            }
            _tmpQuoteMax = __converters.fromStringToBigDecimal(_tmp_7);
            final BigDecimal _tmpQuoteMin;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfQuoteMin)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfQuoteMin);
            }
            _tmpQuoteMin = __converters.fromStringToBigDecimal(_tmp_8);
            final BigDecimal _tmpPriceStep;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPriceStep)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPriceStep);
            }
            _tmpPriceStep = __converters.fromStringToBigDecimal(_tmp_9);
            final BigDecimal _tmpAmountStep;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAmountStep)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAmountStep);
            }
            _tmpAmountStep = __converters.fromStringToBigDecimal(_tmp_10);
            // Arguments follow the table's column order. The Market constructor must accept all 22
            // values in this exact sequence, or the fields shift silently into the wrong slots.
            _result = new Market(_tmpName,_tmpStock,_tmpStockPrec,_tmpMoney,_tmpFeePrec,_tmpMinAmount,_tmpMoneyPrec,_tmpBuyAmountMin,_tmpBuyAmountMax,_tmpSellAmountMin,_tmpSellAmountMax,_tmpTakerCommissionRate,_tmpMakerCommissionRate,_tmpBaseCurrencySymbol,_tmpQuoteCurrencySymbol,_tmpIsFavorite,_tmpDefaultDepthInterval,_tmpDepthIntervalList,_tmpQuoteMax,_tmpQuoteMin,_tmpPriceStep,_tmpAmountStep);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a converter or getColumnIndexOrThrow
          // throws partway through mapping.
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable itself is garbage collected, because
      // the LiveData may rerun the query at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches every Market, sorted by name. The list is rebuilt in full on each invalidation of the
   * Market table.
   */
  @Override
  public LiveData<List<Market>> loadAll() {
    // ORDER BY name ASC uses SQLite's default text ordering, so names sort by their stored
    // characters, not by any locale rules.
    final String _sql = "SELECT * FROM Market ORDER BY name ASC";
    // No arguments are needed, so the pooled query is taken with a bind count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same invalidation wiring as load(): any committed change to Market refreshes this list while
    // it is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Market"}, false, new Callable<List<Market>>() {
      @Override
      public List<Market> call() throws Exception {
        // Each invalidation opens a new cursor over the whole table, so the cost of a refresh
        // grows with the row count.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfStockPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "stockPrec");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfFeePrec = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrec");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfMoneyPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPrec");
          final int _cursorIndexOfBuyAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMin");
          final int _cursorIndexOfBuyAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMax");
          final int _cursorIndexOfSellAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMin");
          final int _cursorIndexOfSellAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMax");
          final int _cursorIndexOfTakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "takerCommissionRate");
          final int _cursorIndexOfMakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCommissionRate");
          final int _cursorIndexOfBaseCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencySymbol");
          final int _cursorIndexOfQuoteCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCurrencySymbol");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfDefaultDepthInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDepthInterval");
          final int _cursorIndexOfDepthIntervalList = CursorUtil.getColumnIndexOrThrow(_cursor, "depthIntervalList");
          final int _cursorIndexOfQuoteMax = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMax");
          final int _cursorIndexOfQuoteMin = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMin");
          final int _cursorIndexOfPriceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "priceStep");
          final int _cursorIndexOfAmountStep = CursorUtil.getColumnIndexOrThrow(_cursor, "amountStep");
          // The list is presized from the cursor's row count, so filling it does not need to grow
          // the array; an empty table yields an empty list, never null.
          final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
          // moveToNext starts before the first row, so every row, including the first, is visited
          // exactly once in the ORDER BY order.
          while(_cursor.moveToNext()) {
            final Market _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStock;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null;
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock);
            }
            final int _tmpStockPrec;
            _tmpStockPrec = _cursor.getInt(_cursorIndexOfStockPrec);
            final String _tmpMoney;
            if (_cursor.isNull(_cursorIndexOfMoney)) {
              _tmpMoney = null;
            } else {
              _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            }
            final int _tmpFeePrec;
            _tmpFeePrec = _cursor.getInt(_cursorIndexOfFeePrec);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMinAmount);
            }
            final BigDecimal _tmpMinAmount;
            _tmpMinAmount = __converters.fromStringToBigDecimal(_tmp);
            final int _tmpMoneyPrec;
            _tmpMoneyPrec = _cursor.getInt(_cursorIndexOfMoneyPrec);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBuyAmountMin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBuyAmountMin);
            }
            final BigDecimal _tmpBuyAmountMin;
            _tmpBuyAmountMin = __converters.fromStringToBigDecimal(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBuyAmountMax)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfBuyAmountMax);
            }
            final BigDecimal _tmpBuyAmountMax;
            _tmpBuyAmountMax = __converters.fromStringToBigDecimal(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSellAmountMin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSellAmountMin);
            }
            final BigDecimal _tmpSellAmountMin;
            _tmpSellAmountMin = __converters.fromStringToBigDecimal(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSellAmountMax)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSellAmountMax);
            }
            final BigDecimal _tmpSellAmountMax;
            _tmpSellAmountMax = __converters.fromStringToBigDecimal(_tmp_4);
            final String _tmpTakerCommissionRate;
            if (_cursor.isNull(_cursorIndexOfTakerCommissionRate)) {
              _tmpTakerCommissionRate = null;
            } else {
              _tmpTakerCommissionRate = _cursor.getString(_cursorIndexOfTakerCommissionRate);
            }
            final String _tmpMakerCommissionRate;
            if (_cursor.isNull(_cursorIndexOfMakerCommissionRate)) {
              _tmpMakerCommissionRate = null;
            } else {
              _tmpMakerCommissionRate = _cursor.getString(_cursorIndexOfMakerCommissionRate);
            }
            final String _tmpBaseCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfBaseCurrencySymbol)) {
              _tmpBaseCurrencySymbol = null;
            } else {
              _tmpBaseCurrencySymbol = _cursor.getString(_cursorIndexOfBaseCurrencySymbol);
            }
            final String _tmpQuoteCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfQuoteCurrencySymbol)) {
              _tmpQuoteCurrencySymbol = null;
            } else {
              _tmpQuoteCurrencySymbol = _cursor.getString(_cursorIndexOfQuoteCurrencySymbol);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
            // As in load(), the flag is true for any nonzero stored integer.
            _tmpIsFavorite = _tmp_5 != 0;
            final String _tmpDefaultDepthInterval;
            if (_cursor.isNull(_cursorIndexOfDefaultDepthInterval)) {
              _tmpDefaultDepthInterval = null;
            } else {
              _tmpDefaultDepthInterval = _cursor.getString(_cursorIndexOfDefaultDepthInterval);
            }
            final List<String> _tmpDepthIntervalList;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDepthIntervalList)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDepthIntervalList);
            }
            _tmpDepthIntervalList = __converters.fromStringToListString(_tmp_6);
            final BigDecimal _tmpQuoteMax;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfQuoteMax)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfQuoteMax);
            }
            _tmpQuoteMax = __converters.fromStringToBigDecimal(_tmp_7);
            final BigDecimal _tmpQuoteMin;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfQuoteMin)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfQuoteMin);
            }
            _tmpQuoteMin = __converters.fromStringToBigDecimal(_tmp_8);
            final BigDecimal _tmpPriceStep;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPriceStep)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPriceStep);
            }
            _tmpPriceStep = __converters.fromStringToBigDecimal(_tmp_9);
            final BigDecimal _tmpAmountStep;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAmountStep)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAmountStep);
            }
            _tmpAmountStep = __converters.fromStringToBigDecimal(_tmp_10);
            // Each row becomes a new Market object, so observers receive fresh instances on every
            // refresh, not mutated old ones.
            _item = new Market(_tmpName,_tmpStock,_tmpStockPrec,_tmpMoney,_tmpFeePrec,_tmpMinAmount,_tmpMoneyPrec,_tmpBuyAmountMin,_tmpBuyAmountMax,_tmpSellAmountMin,_tmpSellAmountMax,_tmpTakerCommissionRate,_tmpMakerCommissionRate,_tmpBaseCurrencySymbol,_tmpQuoteCurrencySymbol,_tmpIsFavorite,_tmpDefaultDepthInterval,_tmpDepthIntervalList,_tmpQuoteMax,_tmpQuoteMin,_tmpPriceStep,_tmpAmountStep);
            _result.add(_item);
          }
          // Returned list order matches the SQL sort; the list is handed to LiveData as built.
          return _result;
        } finally {
          // Cursor closing is placed in finally so a mapping failure on one row does not leave the
          // cursor open.
          _cursor.close();
        }
      }

      // Returns this reader's pooled query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches the rows whose stored flag is exactly 1. There is no ORDER BY, so the order of the
   * list is whatever SQLite produces.
   */
  @Override
  public LiveData<List<Market>> loadFavoriteMarkets() {
    // The filter compares against the integer 1 that the binders and updateIsFavorite write for
    // true, so rows saved through this DAO match whenever the flag is true.
    final String _sql = "SELECT * FROM Market WHERE isFavorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Because the whole Market table is watched, any change refreshes this list, even a change to
    // a non-favorite row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Market"}, false, new Callable<List<Market>>() {
      @Override
      public List<Market> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfStockPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "stockPrec");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfFeePrec = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrec");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfMoneyPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPrec");
          final int _cursorIndexOfBuyAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMin");
          final int _cursorIndexOfBuyAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMax");
          final int _cursorIndexOfSellAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMin");
          final int _cursorIndexOfSellAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMax");
          final int _cursorIndexOfTakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "takerCommissionRate");
          final int _cursorIndexOfMakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCommissionRate");
          final int _cursorIndexOfBaseCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencySymbol");
          final int _cursorIndexOfQuoteCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCurrencySymbol");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfDefaultDepthInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDepthInterval");
          final int _cursorIndexOfDepthIntervalList = CursorUtil.getColumnIndexOrThrow(_cursor, "depthIntervalList");
          final int _cursorIndexOfQuoteMax = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMax");
          final int _cursorIndexOfQuoteMin = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMin");
          final int _cursorIndexOfPriceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "priceStep");
          final int _cursorIndexOfAmountStep = CursorUtil.getColumnIndexOrThrow(_cursor, "amountStep");
          // With no favorites the loop never runs and observers receive an empty list.
          final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Market _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStock;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null;
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock);
            }
            final int _tmpStockPrec;
            _tmpStockPrec = _cursor.getInt(_cursorIndexOfStockPrec);
            final String _tmpMoney;
            if (_cursor.isNull(_cursorIndexOfMoney)) {
              _tmpMoney = null;
            } else {
              _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            }
            final int _tmpFeePrec;
            _tmpFeePrec = _cursor.getInt(_cursorIndexOfFeePrec);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMinAmount);
            }
            final BigDecimal _tmpMinAmount;
            _tmpMinAmount = __converters.fromStringToBigDecimal(_tmp);
            final int _tmpMoneyPrec;
            _tmpMoneyPrec = _cursor.getInt(_cursorIndexOfMoneyPrec);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBuyAmountMin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBuyAmountMin);
            }
            final BigDecimal _tmpBuyAmountMin;
            _tmpBuyAmountMin = __converters.fromStringToBigDecimal(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBuyAmountMax)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfBuyAmountMax);
            }
            final BigDecimal _tmpBuyAmountMax;
            _tmpBuyAmountMax = __converters.fromStringToBigDecimal(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSellAmountMin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSellAmountMin);
            }
            final BigDecimal _tmpSellAmountMin;
            _tmpSellAmountMin = __converters.fromStringToBigDecimal(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSellAmountMax)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSellAmountMax);
            }
            final BigDecimal _tmpSellAmountMax;
            _tmpSellAmountMax = __converters.fromStringToBigDecimal(_tmp_4);
            final String _tmpTakerCommissionRate;
            if (_cursor.isNull(_cursorIndexOfTakerCommissionRate)) {
              _tmpTakerCommissionRate = null;
            } else {
              _tmpTakerCommissionRate = _cursor.getString(_cursorIndexOfTakerCommissionRate);
            }
            final String _tmpMakerCommissionRate;
            if (_cursor.isNull(_cursorIndexOfMakerCommissionRate)) {
              _tmpMakerCommissionRate = null;
            } else {
              _tmpMakerCommissionRate = _cursor.getString(_cursorIndexOfMakerCommissionRate);
            }
            final String _tmpBaseCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfBaseCurrencySymbol)) {
              _tmpBaseCurrencySymbol = null;
            } else {
              _tmpBaseCurrencySymbol = _cursor.getString(_cursorIndexOfBaseCurrencySymbol);
            }
            final String _tmpQuoteCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfQuoteCurrencySymbol)) {
              _tmpQuoteCurrencySymbol = null;
            } else {
              _tmpQuoteCurrencySymbol = _cursor.getString(_cursorIndexOfQuoteCurrencySymbol);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Rows reaching this point already passed isFavorite = 1, so this conversion yields
            // true for each of them.
            _tmpIsFavorite = _tmp_5 != 0;
            final String _tmpDefaultDepthInterval;
            if (_cursor.isNull(_cursorIndexOfDefaultDepthInterval)) {
              _tmpDefaultDepthInterval = null;
            } else {
              _tmpDefaultDepthInterval = _cursor.getString(_cursorIndexOfDefaultDepthInterval);
            }
            final List<String> _tmpDepthIntervalList;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDepthIntervalList)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDepthIntervalList);
            }
            // The depth-interval list is decoded in the same way as in the other readers.
            _tmpDepthIntervalList = __converters.fromStringToListString(_tmp_6);
            final BigDecimal _tmpQuoteMax;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfQuoteMax)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfQuoteMax);
            }
            _tmpQuoteMax = __converters.fromStringToBigDecimal(_tmp_7);
            final BigDecimal _tmpQuoteMin;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfQuoteMin)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfQuoteMin);
            }
            _tmpQuoteMin = __converters.fromStringToBigDecimal(_tmp_8);
            final BigDecimal _tmpPriceStep;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPriceStep)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPriceStep);
            }
            _tmpPriceStep = __converters.fromStringToBigDecimal(_tmp_9);
            final BigDecimal _tmpAmountStep;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAmountStep)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAmountStep);
            }
            _tmpAmountStep = __converters.fromStringToBigDecimal(_tmp_10);
            // Argument order must match the Market constructor, as in every other reader.
            _item = new Market(_tmpName,_tmpStock,_tmpStockPrec,_tmpMoney,_tmpFeePrec,_tmpMinAmount,_tmpMoneyPrec,_tmpBuyAmountMin,_tmpBuyAmountMax,_tmpSellAmountMin,_tmpSellAmountMax,_tmpTakerCommissionRate,_tmpMakerCommissionRate,_tmpBaseCurrencySymbol,_tmpQuoteCurrencySymbol,_tmpIsFavorite,_tmpDefaultDepthInterval,_tmpDepthIntervalList,_tmpQuoteMax,_tmpQuoteMin,_tmpPriceStep,_tmpAmountStep);
            _result.add(_item);
          }
          // The returned list holds only favorites, in the order the cursor produced them.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query this reader took from the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches every Market whose name ends with currencySymbol and has at least one character before
   * it, sorted by name.
   */
  @Override
  public LiveData<List<Market>> loadAllRepresentedBy(final String currencySymbol) {
    // The pattern is '%_' followed by the symbol, and _ is itself a LIKE wildcard for one
    // character. With symbol USDT the pattern is %_USDT: it matches BTC_USDT and also BTCUSDT, but
    // not USDT alone. SQLite's LIKE ignores ASCII case by default, and any % or _ inside the
    // symbol also acts as a wildcard.
    final String _sql = "SELECT * FROM Market WHERE name like '%_' || ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null symbol turns the concatenated pattern into NULL, so the LIKE never matches and the
    // list is empty.
    if (currencySymbol == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currencySymbol);
    }
    // The symbol bound above is fixed for the lifetime of this LiveData; observing a different
    // currency needs a new call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Market"}, false, new Callable<List<Market>>() {
      @Override
      public List<Market> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfStockPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "stockPrec");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfFeePrec = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrec");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfMoneyPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPrec");
          final int _cursorIndexOfBuyAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMin");
          final int _cursorIndexOfBuyAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMax");
          final int _cursorIndexOfSellAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMin");
          final int _cursorIndexOfSellAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMax");
          final int _cursorIndexOfTakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "takerCommissionRate");
          final int _cursorIndexOfMakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCommissionRate");
          final int _cursorIndexOfBaseCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencySymbol");
          final int _cursorIndexOfQuoteCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCurrencySymbol");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfDefaultDepthInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDepthInterval");
          final int _cursorIndexOfDepthIntervalList = CursorUtil.getColumnIndexOrThrow(_cursor, "depthIntervalList");
          final int _cursorIndexOfQuoteMax = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMax");
          final int _cursorIndexOfQuoteMin = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMin");
          final int _cursorIndexOfPriceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "priceStep");
          final int _cursorIndexOfAmountStep = CursorUtil.getColumnIndexOrThrow(_cursor, "amountStep");
          // The list is presized from the count of rows the LIKE filter matched.
          final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Market _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStock;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null;
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock);
            }
            final int _tmpStockPrec;
            _tmpStockPrec = _cursor.getInt(_cursorIndexOfStockPrec);
            final String _tmpMoney;
            if (_cursor.isNull(_cursorIndexOfMoney)) {
              _tmpMoney = null;
            } else {
              _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            }
            final int _tmpFeePrec;
            _tmpFeePrec = _cursor.getInt(_cursorIndexOfFeePrec);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMinAmount);
            }
            final BigDecimal _tmpMinAmount;
            _tmpMinAmount = __converters.fromStringToBigDecimal(_tmp);
            final int _tmpMoneyPrec;
            _tmpMoneyPrec = _cursor.getInt(_cursorIndexOfMoneyPrec);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBuyAmountMin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBuyAmountMin);
            }
            final BigDecimal _tmpBuyAmountMin;
            _tmpBuyAmountMin = __converters.fromStringToBigDecimal(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBuyAmountMax)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfBuyAmountMax);
            }
            final BigDecimal _tmpBuyAmountMax;
            _tmpBuyAmountMax = __converters.fromStringToBigDecimal(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSellAmountMin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSellAmountMin);
            }
            final BigDecimal _tmpSellAmountMin;
            _tmpSellAmountMin = __converters.fromStringToBigDecimal(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSellAmountMax)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSellAmountMax);
            }
            final BigDecimal _tmpSellAmountMax;
            _tmpSellAmountMax = __converters.fromStringToBigDecimal(_tmp_4);
            final String _tmpTakerCommissionRate;
            if (_cursor.isNull(_cursorIndexOfTakerCommissionRate)) {
              _tmpTakerCommissionRate = null;
            } else {
              _tmpTakerCommissionRate = _cursor.getString(_cursorIndexOfTakerCommissionRate);
            }
            final String _tmpMakerCommissionRate;
            if (_cursor.isNull(_cursorIndexOfMakerCommissionRate)) {
              _tmpMakerCommissionRate = null;
            } else {
              _tmpMakerCommissionRate = _cursor.getString(_cursorIndexOfMakerCommissionRate);
            }
            final String _tmpBaseCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfBaseCurrencySymbol)) {
              _tmpBaseCurrencySymbol = null;
            } else {
              _tmpBaseCurrencySymbol = _cursor.getString(_cursorIndexOfBaseCurrencySymbol);
            }
            final String _tmpQuoteCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfQuoteCurrencySymbol)) {
              _tmpQuoteCurrencySymbol = null;
            } else {
              _tmpQuoteCurrencySymbol = _cursor.getString(_cursorIndexOfQuoteCurrencySymbol);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_5 != 0;
            final String _tmpDefaultDepthInterval;
            if (_cursor.isNull(_cursorIndexOfDefaultDepthInterval)) {
              _tmpDefaultDepthInterval = null;
            } else {
              _tmpDefaultDepthInterval = _cursor.getString(_cursorIndexOfDefaultDepthInterval);
            }
            final List<String> _tmpDepthIntervalList;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDepthIntervalList)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDepthIntervalList);
            }
            // The stored depth-interval string is turned back into a list by the same converter as
            // in the other readers.
            _tmpDepthIntervalList = __converters.fromStringToListString(_tmp_6);
            final BigDecimal _tmpQuoteMax;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfQuoteMax)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfQuoteMax);
            }
            _tmpQuoteMax = __converters.fromStringToBigDecimal(_tmp_7);
            final BigDecimal _tmpQuoteMin;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfQuoteMin)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfQuoteMin);
            }
            _tmpQuoteMin = __converters.fromStringToBigDecimal(_tmp_8);
            final BigDecimal _tmpPriceStep;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPriceStep)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPriceStep);
            }
            _tmpPriceStep = __converters.fromStringToBigDecimal(_tmp_9);
            final BigDecimal _tmpAmountStep;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAmountStep)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAmountStep);
            }
            _tmpAmountStep = __converters.fromStringToBigDecimal(_tmp_10);
            // The row is built with the 22-argument constructor, in column order.
            _item = new Market(_tmpName,_tmpStock,_tmpStockPrec,_tmpMoney,_tmpFeePrec,_tmpMinAmount,_tmpMoneyPrec,_tmpBuyAmountMin,_tmpBuyAmountMax,_tmpSellAmountMin,_tmpSellAmountMax,_tmpTakerCommissionRate,_tmpMakerCommissionRate,_tmpBaseCurrencySymbol,_tmpQuoteCurrencySymbol,_tmpIsFavorite,_tmpDefaultDepthInterval,_tmpDepthIntervalList,_tmpQuoteMax,_tmpQuoteMin,_tmpPriceStep,_tmpAmountStep);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns this reader's pooled query once the callable is no longer reachable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches the Market rows whose names appear in remainings. The list must not be null, and each
   * name yields at most one match per stored row, so duplicate names do not duplicate rows.
   */
  @Override
  public LiveData<List<Market>> loadBatch(final List<String> remainings) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This SQL has no ORDER BY, so the result order need not follow the order of the names passed
    // in.
    _stringBuilder.append("SELECT * FROM Market WHERE name IN(");
    final int _inputSize = remainings.size();
    // One placeholder is added per name. With two names the SQL is SELECT * FROM Market WHERE name
    // IN(?,?). An empty list gives IN(), which matches no row, so the LiveData emits an empty
    // list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The bind count equals the number of names, since the SQL has no other placeholders.
    final int _argCount = 0 + _inputSize;
    // Pooled queries are sized by argument count, so the pool can serve this variable-length
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Names are bound in list order from index 1. A null name is bound as NULL, and IN never
    // matches NULL, so it simply adds no row.
    for (String _item : remainings) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The names are captured once; the set being watched stays fixed while the rows for those
    // names refresh on each change to Market.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Market"}, false, new Callable<List<Market>>() {
      @Override
      public List<Market> call() throws Exception {
        // Each rerun executes the same bound IN query against the current table contents.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfStockPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "stockPrec");
          final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
          final int _cursorIndexOfFeePrec = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrec");
          final int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
          final int _cursorIndexOfMoneyPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPrec");
          final int _cursorIndexOfBuyAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMin");
          final int _cursorIndexOfBuyAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMax");
          final int _cursorIndexOfSellAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMin");
          final int _cursorIndexOfSellAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMax");
          final int _cursorIndexOfTakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "takerCommissionRate");
          final int _cursorIndexOfMakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCommissionRate");
          final int _cursorIndexOfBaseCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencySymbol");
          final int _cursorIndexOfQuoteCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCurrencySymbol");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfDefaultDepthInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDepthInterval");
          final int _cursorIndexOfDepthIntervalList = CursorUtil.getColumnIndexOrThrow(_cursor, "depthIntervalList");
          final int _cursorIndexOfQuoteMax = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMax");
          final int _cursorIndexOfQuoteMin = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMin");
          final int _cursorIndexOfPriceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "priceStep");
          final int _cursorIndexOfAmountStep = CursorUtil.getColumnIndexOrThrow(_cursor, "amountStep");
          // The result starts sized to the cursor's count, so a batch of names with no stored rows
          // produces an empty list.
          final List<Market> _result = new ArrayList<Market>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // The row variable is named _item_1 because _item already names the loop variable of
            // the bind loop above.
            final Market _item_1;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpStock;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null;
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock);
            }
            final int _tmpStockPrec;
            _tmpStockPrec = _cursor.getInt(_cursorIndexOfStockPrec);
            final String _tmpMoney;
            if (_cursor.isNull(_cursorIndexOfMoney)) {
              _tmpMoney = null;
            } else {
              _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
            }
            final int _tmpFeePrec;
            _tmpFeePrec = _cursor.getInt(_cursorIndexOfFeePrec);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMinAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMinAmount);
            }
            final BigDecimal _tmpMinAmount;
            _tmpMinAmount = __converters.fromStringToBigDecimal(_tmp);
            final int _tmpMoneyPrec;
            _tmpMoneyPrec = _cursor.getInt(_cursorIndexOfMoneyPrec);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBuyAmountMin)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBuyAmountMin);
            }
            final BigDecimal _tmpBuyAmountMin;
            _tmpBuyAmountMin = __converters.fromStringToBigDecimal(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfBuyAmountMax)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfBuyAmountMax);
            }
            final BigDecimal _tmpBuyAmountMax;
            _tmpBuyAmountMax = __converters.fromStringToBigDecimal(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSellAmountMin)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfSellAmountMin);
            }
            final BigDecimal _tmpSellAmountMin;
            _tmpSellAmountMin = __converters.fromStringToBigDecimal(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfSellAmountMax)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfSellAmountMax);
            }
            final BigDecimal _tmpSellAmountMax;
            _tmpSellAmountMax = __converters.fromStringToBigDecimal(_tmp_4);
            final String _tmpTakerCommissionRate;
            if (_cursor.isNull(_cursorIndexOfTakerCommissionRate)) {
              _tmpTakerCommissionRate = null;
            } else {
              _tmpTakerCommissionRate = _cursor.getString(_cursorIndexOfTakerCommissionRate);
            }
            final String _tmpMakerCommissionRate;
            if (_cursor.isNull(_cursorIndexOfMakerCommissionRate)) {
              _tmpMakerCommissionRate = null;
            } else {
              _tmpMakerCommissionRate = _cursor.getString(_cursorIndexOfMakerCommissionRate);
            }
            final String _tmpBaseCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfBaseCurrencySymbol)) {
              _tmpBaseCurrencySymbol = null;
            } else {
              _tmpBaseCurrencySymbol = _cursor.getString(_cursorIndexOfBaseCurrencySymbol);
            }
            final String _tmpQuoteCurrencySymbol;
            if (_cursor.isNull(_cursorIndexOfQuoteCurrencySymbol)) {
              _tmpQuoteCurrencySymbol = null;
            } else {
              _tmpQuoteCurrencySymbol = _cursor.getString(_cursorIndexOfQuoteCurrencySymbol);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_5 != 0;
            final String _tmpDefaultDepthInterval;
            if (_cursor.isNull(_cursorIndexOfDefaultDepthInterval)) {
              _tmpDefaultDepthInterval = null;
            } else {
              _tmpDefaultDepthInterval = _cursor.getString(_cursorIndexOfDefaultDepthInterval);
            }
            final List<String> _tmpDepthIntervalList;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDepthIntervalList)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDepthIntervalList);
            }
            _tmpDepthIntervalList = __converters.fromStringToListString(_tmp_6);
            final BigDecimal _tmpQuoteMax;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfQuoteMax)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfQuoteMax);
            }
            _tmpQuoteMax = __converters.fromStringToBigDecimal(_tmp_7);
            final BigDecimal _tmpQuoteMin;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfQuoteMin)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfQuoteMin);
            }
            _tmpQuoteMin = __converters.fromStringToBigDecimal(_tmp_8);
            final BigDecimal _tmpPriceStep;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPriceStep)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPriceStep);
            }
            _tmpPriceStep = __converters.fromStringToBigDecimal(_tmp_9);
            final BigDecimal _tmpAmountStep;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAmountStep)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAmountStep);
            }
            _tmpAmountStep = __converters.fromStringToBigDecimal(_tmp_10);
            // The 22 decoded values are passed in the constructor's fixed order, as in the other
            // readers.
            _item_1 = new Market(_tmpName,_tmpStock,_tmpStockPrec,_tmpMoney,_tmpFeePrec,_tmpMinAmount,_tmpMoneyPrec,_tmpBuyAmountMin,_tmpBuyAmountMax,_tmpSellAmountMin,_tmpSellAmountMax,_tmpTakerCommissionRate,_tmpMakerCommissionRate,_tmpBaseCurrencySymbol,_tmpQuoteCurrencySymbol,_tmpIsFavorite,_tmpDefaultDepthInterval,_tmpDepthIntervalList,_tmpQuoteMax,_tmpQuoteMin,_tmpPriceStep,_tmpAmountStep);
            _result.add(_item_1);
          }
          // The list holds only names that exist in the table; requested names with no row are
          // simply absent.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query pooled for this batch once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The empty list means no converter instance has to be supplied from outside; this DAO builds
   * its own Converters in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
