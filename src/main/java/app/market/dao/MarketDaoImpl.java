/*
 * Stores and reads Market rows in a Room database behind the MarketRepository interface. Every
 * read finds the 22 column positions by name and rebuilds each Market, turning stored text back
 * into BigDecimal and string-list values through one shared Converters instance that the insert
 * binder also uses for the opposite direction. One-shot methods run a callable through
 * CoroutinesRoom and pass the result to the given Continuation, while the two observe methods
 * return LiveData that re-runs its query whenever the Market table changes. Writes borrow one of
 * three statements held in fields, and each write runs inside a transaction.
 */
package app.market.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import io.nordadex.stadroid.data.model.Converters;
import io.nordadex.stadroid.market.data.model.Market;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.StringUtil;

/**
 * All five read methods repeat the same row mapping, so a column added to Market has to be handled
 * in each of them and in the insert binder alike, with matching names, types and converter calls.
 * The three write methods never build SQL at call time; they borrow a compiled statement from a
 * field and hand it back when done, and Room's SharedSQLiteStatement gives out a fresh statement
 * if its cached one is still in use by another call.
 */
public final class MarketDaoImpl implements MarketRepository {
    /**
     * Source of every cursor, pooled query and transaction used here, and of the invalidation
     * tracker that makes the LiveData queries run again after the Market table is written.
     */
    public final RoomDatabase database;
    /**
     * Compiled insert-or-replace for Market plus the binder that copies one Market into it;
     * saveMarkets is its only caller in this class and always uses it inside a transaction.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * A single Converters instance serves both the insert binder and every read path, so text
     * written by fromBigDecimalToString or fromStringListToString is read back by the matching
     * method of the same object; changing one direction without the other would make rows already
     * stored read back differently from how they were saved.
     */
    public final Converters converters = new Converters();
    /**
     * Shared statement that empties the Market table; refreshMarkets acquires it and releases it
     * in a finally block so the cached statement can be lent out again.
     */
    public final DeleteAllMarketsAdapter deleteAdapter;
    /**
     * Shared statement for the favorite flag, taking the flag as argument 1 and the market name as
     * argument 2; setMarketEnabled is its only user.
     */
    public final UpdateFavoriteAdapter updateFavoriteAdapter;

    /**
     * Wires the write statements to the given database. Nothing is compiled here: each adapter
     * creates its SQL statement from createQuery the first time it is acquired, so building the
     * DAO does no database work and needs no open connection yet.
     */
    public MarketDaoImpl(RoomDatabase database) {
        this.database = database;
        // An anonymous EntityInsertionAdapter keeps the binder inside this class so it can reach
        // the shared converters through MarketDaoImpl.this.
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object object) {
                Market value = (Market) object;
                if (value.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getName());
                }
                if (value.getStock() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getStock());
                }
                // stockPrec here, and feePrec and moneyPrec below, come from primitive getters and
                // are bound as integers with no null branch, so rows written here always hold a
                // number in these three columns.
                statement.bindLong(3, value.getStockPrec());
                if (value.getMoney() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getMoney());
                }
                statement.bindLong(5, value.getFeePrec());
                // Decimal fields go through the converter first and the null check is made on its
                // output, so whatever the converter maps to null is stored as NULL; the same
                // two-step pattern repeats for every BigDecimal column, nine in all, the last at
                // position 22.
                final String tmp = MarketDaoImpl.this.converters.fromBigDecimalToString(value.getMinAmount());
                if (tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, tmp);
                }
                statement.bindLong(7, value.getMoneyPrec());
                final String tmp_1 = MarketDaoImpl.this.converters.fromBigDecimalToString(value.getBuyAmountMin());
                if (tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, tmp_1);
                }
                final String tmp_2 = MarketDaoImpl.this.converters.fromBigDecimalToString(value.getBuyAmountMax());
                if (tmp_2 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, tmp_2);
                }
                final String tmp_3 = MarketDaoImpl.this.converters.fromBigDecimalToString(value.getSellAmountMin());
                if (tmp_3 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, tmp_3);
                }
                final String tmp_4 = MarketDaoImpl.this.converters.fromBigDecimalToString(value.getSellAmountMax());
                if (tmp_4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, tmp_4);
                }
                // Commission rates stay strings on both the write and read paths, unlike the
                // amount limits, so the stored text is exactly what the Market held and no decimal
                // parsing happens for them in this class.
                if (value.getTakerCommissionRate() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getTakerCommissionRate());
                }
                if (value.getMakerCommissionRate() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getMakerCommissionRate());
                }
                if (value.getBaseCurrencySymbol() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getBaseCurrencySymbol());
                }
                if (value.getQuoteCurrencySymbol() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getQuoteCurrencySymbol());
                }
                // The boolean is stored as integer 1 or 0; the read paths turn any nonzero value
                // back into true.
                final int tmp_5 = value.isFavorite() ? 1 : 0;
                statement.bindLong(16, tmp_5);
                if (value.getDefaultDepthInterval() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getDefaultDepthInterval());
                }
                // The list of depth intervals is flattened into one string and kept in a single
                // column; reads rebuild it with fromStringToListString, so both converter methods
                // must agree on the text format.
                final String tmp_6 = MarketDaoImpl.this.converters.fromStringListToString(value.getDepthIntervalList());
                if (tmp_6 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, tmp_6);
                }
                final String tmp_7 = MarketDaoImpl.this.converters.fromBigDecimalToString(value.getQuoteMax());
                if (tmp_7 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, tmp_7);
                }
                final String tmp_8 = MarketDaoImpl.this.converters.fromBigDecimalToString(value.getQuoteMin());
                if (tmp_8 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, tmp_8);
                }
                final String tmp_9 = MarketDaoImpl.this.converters.fromBigDecimalToString(value.getPriceStep());
                if (tmp_9 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, tmp_9);
                }
                final String tmp_10 = MarketDaoImpl.this.converters.fromBigDecimalToString(value.getAmountStep());
                if (tmp_10 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, tmp_10);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing one on a uniqueness
                // constraint replaces it instead of aborting the batch, so saving a market that is
                // already stored overwrites all 22 columns, isFavorite included, with the values
                // of the passed object. The 22 question marks must match both the column count and
                // the positions used in bind above.
                return "INSERT OR REPLACE INTO `Market` (`name`,`stock`,`stockPrec`,`money`,`feePrec`,`minAmount`,`moneyPrec`,`buyAmountMin`,`buyAmountMax`,`sellAmountMin`,`sellAmountMax`,`takerCommissionRate`,`makerCommissionRate`,`baseCurrencySymbol`,`quoteCurrencySymbol`,`isFavorite`,`defaultDepthInterval`,`depthIntervalList`,`quoteMax`,`quoteMin`,`priceStep`,`amountStep`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        new AtomicBoolean(false);
        // Both shared-statement adapters live as long as the DAO, which lets the same compiled
        // DELETE and UPDATE be reused across calls instead of being prepared each time.
        this.deleteAdapter = new DeleteAllMarketsAdapter(database);
        this.updateFavoriteAdapter = new UpdateFavoriteAdapter(database);
    }

    @Override
    public Object getMarkets(Continuation<? super List<Market>> $completion) {
        final String _sql = "SELECT * FROM Market ORDER BY name ASC";
        // The second argument is the placeholder count, zero because this SQL binds nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false runs the read without opening a transaction; the result, or any exception thrown
        // by call(), is delivered through $completion.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<Market>>() {
            @Override
            public List<Market> call() throws Exception {
                Cursor _cursor = MarketDaoImpl.this.database.query(_statement, null);
                try {
                    // Column positions are resolved once by name before the row loop, so the
                    // mapping does not depend on the order in which SELECT * lists the columns; if
                    // a column is missing, getColumnIndexOrThrow throws before any row is read and
                    // the finally block still closes the cursor and releases the query.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
                    int _cursorIndexOfStockPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "stockPrec");
                    int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    int _cursorIndexOfFeePrec = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrec");
                    int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
                    int _cursorIndexOfMoneyPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPrec");
                    int _cursorIndexOfBuyAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMin");
                    int _cursorIndexOfBuyAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMax");
                    int _cursorIndexOfSellAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMin");
                    int _cursorIndexOfSellAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMax");
                    int _cursorIndexOfTakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "takerCommissionRate");
                    int _cursorIndexOfMakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCommissionRate");
                    int _cursorIndexOfBaseCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencySymbol");
                    int _cursorIndexOfQuoteCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCurrencySymbol");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfDefaultDepthInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDepthInterval");
                    int _cursorIndexOfDepthIntervalList = CursorUtil.getColumnIndexOrThrow(_cursor, "depthIntervalList");
                    int _cursorIndexOfQuoteMax = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMax");
                    int _cursorIndexOfQuoteMin = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMin");
                    int _cursorIndexOfPriceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "priceStep");
                    int _cursorIndexOfAmountStep = CursorUtil.getColumnIndexOrThrow(_cursor, "amountStep");
                    // Sizing the list from the cursor's row count avoids regrowing it while rows
                    // are added; for 40 stored markets it starts with capacity 40.
                    final List<Market> _result = new ArrayList<>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits every row once
                    // and does not run at all for an empty cursor, leaving the list empty.
                    while (_cursor.moveToNext()) {
                        final Market _item;
                        final String _tmpName;
                        // Nullable text columns are tested with isNull before reading, so a stored
                        // NULL becomes a Java null rather than whatever getString would return for
                        // it.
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
                        final long _tmpStockPrec;
                        // Precision columns are read directly as long with no null test, matching
                        // the write side, which never binds NULL for them.
                        _tmpStockPrec = _cursor.getLong(_cursorIndexOfStockPrec);
                        final String _tmpMoney;
                        if (_cursor.isNull(_cursorIndexOfMoney)) {
                            _tmpMoney = null;
                        } else {
                            _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
                        }
                        final long _tmpFeePrec;
                        _tmpFeePrec = _cursor.getLong(_cursorIndexOfFeePrec);
                        final BigDecimal _tmpMinAmount;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMinAmount)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMinAmount);
                        }
                        // A NULL column reaches the converter as null and the converter decides
                        // what BigDecimal, if any, that becomes; this is the inverse of
                        // fromBigDecimalToString in the insert binder.
                        _tmpMinAmount = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        final long _tmpMoneyPrec;
                        _tmpMoneyPrec = _cursor.getLong(_cursorIndexOfMoneyPrec);
                        final BigDecimal _tmpBuyAmountMin;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfBuyAmountMin)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfBuyAmountMin);
                        }
                        _tmpBuyAmountMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_1);
                        final BigDecimal _tmpBuyAmountMax;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfBuyAmountMax)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfBuyAmountMax);
                        }
                        _tmpBuyAmountMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_2);
                        final BigDecimal _tmpSellAmountMin;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfSellAmountMin)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfSellAmountMin);
                        }
                        _tmpSellAmountMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_3);
                        final BigDecimal _tmpSellAmountMax;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSellAmountMax)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSellAmountMax);
                        }
                        _tmpSellAmountMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_4);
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
                        // Any nonzero integer reads as true: a stored 1 or 2 both give true, and
                        // only 0 gives false.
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
                        // The converter rebuilds the list from the single stored string, receiving
                        // null when the column is NULL.
                        _tmpDepthIntervalList = MarketDaoImpl.this.converters.fromStringToListString(_tmp_6);
                        final BigDecimal _tmpQuoteMax;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfQuoteMax)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfQuoteMax);
                        }
                        _tmpQuoteMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_7);
                        final BigDecimal _tmpQuoteMin;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfQuoteMin)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfQuoteMin);
                        }
                        _tmpQuoteMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_8);
                        final BigDecimal _tmpPriceStep;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfPriceStep)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfPriceStep);
                        }
                        _tmpPriceStep = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_9);
                        final BigDecimal _tmpAmountStep;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfAmountStep)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfAmountStep);
                        }
                        _tmpAmountStep = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_10);
                        // The 22 values, eight strings, three longs, nine BigDecimals, one boolean
                        // and one list, follow the order of the Market constructor's parameters,
                        // which is also the column order of the insert; swapping two values of the
                        // same type here would still compile and quietly mix up fields.
                        _item = new Market(_tmpName, _tmpStock, _tmpStockPrec, _tmpMoney, _tmpFeePrec, _tmpMinAmount, _tmpMoneyPrec, _tmpBuyAmountMin, _tmpBuyAmountMax, _tmpSellAmountMin, _tmpSellAmountMax, _tmpTakerCommissionRate, _tmpMakerCommissionRate, _tmpBaseCurrencySymbol, _tmpQuoteCurrencySymbol, _tmpIsFavorite, _tmpDefaultDepthInterval, _tmpDepthIntervalList, _tmpQuoteMax, _tmpQuoteMin, _tmpPriceStep, _tmpAmountStep);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Both steps sit in finally, so a query or mapping that throws still closes
                    // the cursor and returns the pooled query; after release the query object must
                    // not be touched again, which is why each call acquires its own.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<Market>> observeMarkets() {
        final String _sql = "SELECT * FROM Market ORDER BY name ASC";
        // The query is acquired once, outside the callable, because the same object serves every
        // re-run of the LiveData; unlike getMarkets, the callable never releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array tells the tracker which tables to watch, so a query that read further
        // tables would need them listed here as well; false means each run happens outside a
        // transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Market"}, false, new Callable<List<Market>>() {
            @Override
            public List<Market> call() throws Exception {
                // Each run opens a new cursor over the same query object, so every emitted list
                // reflects the table at the moment of that run.
                Cursor _cursor = MarketDaoImpl.this.database.query(_statement, null);
                try {
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
                    int _cursorIndexOfStockPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "stockPrec");
                    int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    int _cursorIndexOfFeePrec = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrec");
                    int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
                    int _cursorIndexOfMoneyPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPrec");
                    int _cursorIndexOfBuyAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMin");
                    int _cursorIndexOfBuyAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMax");
                    int _cursorIndexOfSellAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMin");
                    int _cursorIndexOfSellAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMax");
                    int _cursorIndexOfTakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "takerCommissionRate");
                    int _cursorIndexOfMakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCommissionRate");
                    int _cursorIndexOfBaseCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencySymbol");
                    int _cursorIndexOfQuoteCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCurrencySymbol");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfDefaultDepthInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDepthInterval");
                    int _cursorIndexOfDepthIntervalList = CursorUtil.getColumnIndexOrThrow(_cursor, "depthIntervalList");
                    int _cursorIndexOfQuoteMax = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMax");
                    int _cursorIndexOfQuoteMin = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMin");
                    int _cursorIndexOfPriceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "priceStep");
                    int _cursorIndexOfAmountStep = CursorUtil.getColumnIndexOrThrow(_cursor, "amountStep");
                    // A new list is built on every run rather than updating the previous one, so
                    // observers receive a fresh List each time the table changes, even when its
                    // content is unchanged.
                    final List<Market> _result = new ArrayList<>(_cursor.getCount());
                    // The mapping in this loop matches getMarkets column for column; only the
                    // lifetime of the query object differs between the two methods.
                    while (_cursor.moveToNext()) {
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
                        final long _tmpStockPrec;
                        _tmpStockPrec = _cursor.getLong(_cursorIndexOfStockPrec);
                        final String _tmpMoney;
                        if (_cursor.isNull(_cursorIndexOfMoney)) {
                            _tmpMoney = null;
                        } else {
                            _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
                        }
                        final long _tmpFeePrec;
                        _tmpFeePrec = _cursor.getLong(_cursorIndexOfFeePrec);
                        final BigDecimal _tmpMinAmount;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMinAmount)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMinAmount);
                        }
                        _tmpMinAmount = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        final long _tmpMoneyPrec;
                        _tmpMoneyPrec = _cursor.getLong(_cursorIndexOfMoneyPrec);
                        final BigDecimal _tmpBuyAmountMin;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfBuyAmountMin)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfBuyAmountMin);
                        }
                        _tmpBuyAmountMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_1);
                        final BigDecimal _tmpBuyAmountMax;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfBuyAmountMax)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfBuyAmountMax);
                        }
                        _tmpBuyAmountMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_2);
                        final BigDecimal _tmpSellAmountMin;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfSellAmountMin)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfSellAmountMin);
                        }
                        _tmpSellAmountMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_3);
                        final BigDecimal _tmpSellAmountMax;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSellAmountMax)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSellAmountMax);
                        }
                        _tmpSellAmountMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_4);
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
                        _tmpDepthIntervalList = MarketDaoImpl.this.converters.fromStringToListString(_tmp_6);
                        final BigDecimal _tmpQuoteMax;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfQuoteMax)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfQuoteMax);
                        }
                        _tmpQuoteMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_7);
                        final BigDecimal _tmpQuoteMin;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfQuoteMin)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfQuoteMin);
                        }
                        _tmpQuoteMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_8);
                        final BigDecimal _tmpPriceStep;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfPriceStep)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfPriceStep);
                        }
                        _tmpPriceStep = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_9);
                        final BigDecimal _tmpAmountStep;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfAmountStep)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfAmountStep);
                        }
                        _tmpAmountStep = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_10);
                        _item = new Market(_tmpName, _tmpStock, _tmpStockPrec, _tmpMoney, _tmpFeePrec, _tmpMinAmount, _tmpMoneyPrec, _tmpBuyAmountMin, _tmpBuyAmountMax, _tmpSellAmountMin, _tmpSellAmountMax, _tmpTakerCommissionRate, _tmpMakerCommissionRate, _tmpBaseCurrencySymbol, _tmpQuoteCurrencySymbol, _tmpIsFavorite, _tmpDefaultDepthInterval, _tmpDepthIntervalList, _tmpQuoteMax, _tmpQuoteMin, _tmpPriceStep, _tmpAmountStep);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed; releasing the query here would hand it back to
                    // the pool while the LiveData may still run it again.
                    _cursor.close();
                }
            }

            // The query is reused on every invalidation, so it is released only once the callable is collected
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Market> observeMarket(String code) {
        final String _sql = "SELECT * FROM Market WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The code is bound before the LiveData exists and never rebound, so every re-run filters
        // by this same value; following another market takes a new call and a new LiveData.
        _statement.bindString(_argIndex, code);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"Market"}, false, new Callable<Market>() {
            @Override
            public Market call() throws Exception {
                Cursor _cursor = MarketDaoImpl.this.database.query(_statement, null);
                try {
                    // All 22 positions are resolved even when no row matches, so a missing column
                    // throws here instead of quietly emitting null.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
                    int _cursorIndexOfStockPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "stockPrec");
                    int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    int _cursorIndexOfFeePrec = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrec");
                    int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
                    int _cursorIndexOfMoneyPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPrec");
                    int _cursorIndexOfBuyAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMin");
                    int _cursorIndexOfBuyAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMax");
                    int _cursorIndexOfSellAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMin");
                    int _cursorIndexOfSellAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMax");
                    int _cursorIndexOfTakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "takerCommissionRate");
                    int _cursorIndexOfMakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCommissionRate");
                    int _cursorIndexOfBaseCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencySymbol");
                    int _cursorIndexOfQuoteCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCurrencySymbol");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfDefaultDepthInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDepthInterval");
                    int _cursorIndexOfDepthIntervalList = CursorUtil.getColumnIndexOrThrow(_cursor, "depthIntervalList");
                    int _cursorIndexOfQuoteMax = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMax");
                    int _cursorIndexOfQuoteMin = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMin");
                    int _cursorIndexOfPriceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "priceStep");
                    int _cursorIndexOfAmountStep = CursorUtil.getColumnIndexOrThrow(_cursor, "amountStep");
                    final Market _result;
                    // Only the first row is mapped; the SQL has no ORDER BY, so if more than one
                    // row shared this name, which one comes first is left to SQLite.
                    if (_cursor.moveToFirst()) {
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
                        final long _tmpStockPrec;
                        _tmpStockPrec = _cursor.getLong(_cursorIndexOfStockPrec);
                        final String _tmpMoney;
                        if (_cursor.isNull(_cursorIndexOfMoney)) {
                            _tmpMoney = null;
                        } else {
                            _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
                        }
                        final long _tmpFeePrec;
                        _tmpFeePrec = _cursor.getLong(_cursorIndexOfFeePrec);
                        final BigDecimal _tmpMinAmount;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMinAmount)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMinAmount);
                        }
                        _tmpMinAmount = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        final long _tmpMoneyPrec;
                        _tmpMoneyPrec = _cursor.getLong(_cursorIndexOfMoneyPrec);
                        final BigDecimal _tmpBuyAmountMin;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfBuyAmountMin)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfBuyAmountMin);
                        }
                        _tmpBuyAmountMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_1);
                        final BigDecimal _tmpBuyAmountMax;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfBuyAmountMax)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfBuyAmountMax);
                        }
                        _tmpBuyAmountMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_2);
                        final BigDecimal _tmpSellAmountMin;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfSellAmountMin)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfSellAmountMin);
                        }
                        _tmpSellAmountMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_3);
                        final BigDecimal _tmpSellAmountMax;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSellAmountMax)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSellAmountMax);
                        }
                        _tmpSellAmountMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_4);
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
                        _tmpDepthIntervalList = MarketDaoImpl.this.converters.fromStringToListString(_tmp_6);
                        final BigDecimal _tmpQuoteMax;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfQuoteMax)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfQuoteMax);
                        }
                        _tmpQuoteMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_7);
                        final BigDecimal _tmpQuoteMin;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfQuoteMin)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfQuoteMin);
                        }
                        _tmpQuoteMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_8);
                        final BigDecimal _tmpPriceStep;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfPriceStep)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfPriceStep);
                        }
                        _tmpPriceStep = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_9);
                        final BigDecimal _tmpAmountStep;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfAmountStep)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfAmountStep);
                        }
                        _tmpAmountStep = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_10);
                        // Built from the same 22 values, in the same order, as in the list
                        // queries, but at most once per run.
                        _result = new Market(_tmpName, _tmpStock, _tmpStockPrec, _tmpMoney, _tmpFeePrec, _tmpMinAmount, _tmpMoneyPrec, _tmpBuyAmountMin, _tmpBuyAmountMax, _tmpSellAmountMin, _tmpSellAmountMax, _tmpTakerCommissionRate, _tmpMakerCommissionRate, _tmpBaseCurrencySymbol, _tmpQuoteCurrencySymbol, _tmpIsFavorite, _tmpDefaultDepthInterval, _tmpDepthIntervalList, _tmpQuoteMax, _tmpQuoteMin, _tmpPriceStep, _tmpAmountStep);
                    } else {
                        // No matching row, for example after refreshMarkets has emptied the table,
                        // makes the LiveData emit null, so observers must handle a missing market.
                        _result = null;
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
    public Object getMarketsByCodes(List<String> codes, Continuation<? super List<Market>> $completion) {
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM Market WHERE name IN(");
        final int _inputSize = codes.size();
        // For three codes this appends ?,?,? so the SQL becomes SELECT * FROM Market WHERE name
        // IN(?,?,?); an empty list appends nothing, leaving IN() with no arguments to bind.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the number of codes since the SQL has no other placeholder;
        // acquire uses it to size the binding storage.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Codes are bound in list order from position 1; a null entry binds SQL NULL, which is
        // never equal to any name, so it matches no row.
        for (String _item : codes) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Market>>() {
            @Override
            public List<Market> call() throws Exception {
                Cursor _cursor = MarketDaoImpl.this.database.query(_statement, null);
                try {
                    // These lookups run even when codes is empty and the cursor holds no rows, so
                    // the column check is made on every call.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
                    int _cursorIndexOfStockPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "stockPrec");
                    int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    int _cursorIndexOfFeePrec = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrec");
                    int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
                    int _cursorIndexOfMoneyPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPrec");
                    int _cursorIndexOfBuyAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMin");
                    int _cursorIndexOfBuyAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMax");
                    int _cursorIndexOfSellAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMin");
                    int _cursorIndexOfSellAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMax");
                    int _cursorIndexOfTakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "takerCommissionRate");
                    int _cursorIndexOfMakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCommissionRate");
                    int _cursorIndexOfBaseCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencySymbol");
                    int _cursorIndexOfQuoteCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCurrencySymbol");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfDefaultDepthInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDepthInterval");
                    int _cursorIndexOfDepthIntervalList = CursorUtil.getColumnIndexOrThrow(_cursor, "depthIntervalList");
                    int _cursorIndexOfQuoteMax = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMax");
                    int _cursorIndexOfQuoteMin = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMin");
                    int _cursorIndexOfPriceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "priceStep");
                    int _cursorIndexOfAmountStep = CursorUtil.getColumnIndexOrThrow(_cursor, "amountStep");
                    // Rows come back in whatever order SQLite returns them, not in the order of
                    // codes, and only names that matched appear, so the list can be shorter than
                    // codes; a code given twice does not make its row appear twice.
                    final List<Market> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        final long _tmpStockPrec;
                        _tmpStockPrec = _cursor.getLong(_cursorIndexOfStockPrec);
                        final String _tmpMoney;
                        if (_cursor.isNull(_cursorIndexOfMoney)) {
                            _tmpMoney = null;
                        } else {
                            _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
                        }
                        final long _tmpFeePrec;
                        _tmpFeePrec = _cursor.getLong(_cursorIndexOfFeePrec);
                        final BigDecimal _tmpMinAmount;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMinAmount)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMinAmount);
                        }
                        _tmpMinAmount = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        final long _tmpMoneyPrec;
                        _tmpMoneyPrec = _cursor.getLong(_cursorIndexOfMoneyPrec);
                        final BigDecimal _tmpBuyAmountMin;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfBuyAmountMin)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfBuyAmountMin);
                        }
                        _tmpBuyAmountMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_1);
                        final BigDecimal _tmpBuyAmountMax;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfBuyAmountMax)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfBuyAmountMax);
                        }
                        _tmpBuyAmountMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_2);
                        final BigDecimal _tmpSellAmountMin;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfSellAmountMin)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfSellAmountMin);
                        }
                        _tmpSellAmountMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_3);
                        final BigDecimal _tmpSellAmountMax;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSellAmountMax)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSellAmountMax);
                        }
                        _tmpSellAmountMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_4);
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
                        _tmpDepthIntervalList = MarketDaoImpl.this.converters.fromStringToListString(_tmp_6);
                        final BigDecimal _tmpQuoteMax;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfQuoteMax)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfQuoteMax);
                        }
                        _tmpQuoteMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_7);
                        final BigDecimal _tmpQuoteMin;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfQuoteMin)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfQuoteMin);
                        }
                        _tmpQuoteMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_8);
                        final BigDecimal _tmpPriceStep;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfPriceStep)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfPriceStep);
                        }
                        _tmpPriceStep = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_9);
                        final BigDecimal _tmpAmountStep;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfAmountStep)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfAmountStep);
                        }
                        _tmpAmountStep = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_10);
                        _item = new Market(_tmpName, _tmpStock, _tmpStockPrec, _tmpMoney, _tmpFeePrec, _tmpMinAmount, _tmpMoneyPrec, _tmpBuyAmountMin, _tmpBuyAmountMax, _tmpSellAmountMin, _tmpSellAmountMax, _tmpTakerCommissionRate, _tmpMakerCommissionRate, _tmpBaseCurrencySymbol, _tmpQuoteCurrencySymbol, _tmpIsFavorite, _tmpDefaultDepthInterval, _tmpDepthIntervalList, _tmpQuoteMax, _tmpQuoteMin, _tmpPriceStep, _tmpAmountStep);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Returned to the pool here, since the statement was built for this one call
                    // and is not kept.
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object searchMarkets(String codeOrName, Continuation<? super List<Market>> $completion) {
        // Matches names that end with the argument after at least one other character
        final String _sql = "SELECT * FROM Market WHERE name like '%_' || ? ORDER BY name ASC";
        // For codeOrName USDT the pattern becomes '%_USDT': BTCUSDT matches, while USDT itself and
        // USDTBTC do not. SQLite's LIKE ignores ASCII case by default, so btcusdt also matches,
        // and any % or _ inside the argument acts as a wildcard rather than a literal character.
        // An empty argument leaves '%_', which matches every name of one or more characters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, codeOrName);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Market>>() {
            @Override
            public List<Market> call() throws Exception {
                Cursor _cursor = MarketDaoImpl.this.database.query(_statement, null);
                try {
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
                    int _cursorIndexOfStockPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "stockPrec");
                    int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
                    int _cursorIndexOfFeePrec = CursorUtil.getColumnIndexOrThrow(_cursor, "feePrec");
                    int _cursorIndexOfMinAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "minAmount");
                    int _cursorIndexOfMoneyPrec = CursorUtil.getColumnIndexOrThrow(_cursor, "moneyPrec");
                    int _cursorIndexOfBuyAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMin");
                    int _cursorIndexOfBuyAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "buyAmountMax");
                    int _cursorIndexOfSellAmountMin = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMin");
                    int _cursorIndexOfSellAmountMax = CursorUtil.getColumnIndexOrThrow(_cursor, "sellAmountMax");
                    int _cursorIndexOfTakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "takerCommissionRate");
                    int _cursorIndexOfMakerCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "makerCommissionRate");
                    int _cursorIndexOfBaseCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "baseCurrencySymbol");
                    int _cursorIndexOfQuoteCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteCurrencySymbol");
                    int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
                    int _cursorIndexOfDefaultDepthInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultDepthInterval");
                    int _cursorIndexOfDepthIntervalList = CursorUtil.getColumnIndexOrThrow(_cursor, "depthIntervalList");
                    int _cursorIndexOfQuoteMax = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMax");
                    int _cursorIndexOfQuoteMin = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMin");
                    int _cursorIndexOfPriceStep = CursorUtil.getColumnIndexOrThrow(_cursor, "priceStep");
                    int _cursorIndexOfAmountStep = CursorUtil.getColumnIndexOrThrow(_cursor, "amountStep");
                    final List<Market> _result = new ArrayList<>(_cursor.getCount());
                    // The SQL already sorts by name, so the list keeps that order as rows are
                    // appended.
                    while (_cursor.moveToNext()) {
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
                        final long _tmpStockPrec;
                        _tmpStockPrec = _cursor.getLong(_cursorIndexOfStockPrec);
                        final String _tmpMoney;
                        if (_cursor.isNull(_cursorIndexOfMoney)) {
                            _tmpMoney = null;
                        } else {
                            _tmpMoney = _cursor.getString(_cursorIndexOfMoney);
                        }
                        final long _tmpFeePrec;
                        _tmpFeePrec = _cursor.getLong(_cursorIndexOfFeePrec);
                        final BigDecimal _tmpMinAmount;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMinAmount)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMinAmount);
                        }
                        _tmpMinAmount = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        final long _tmpMoneyPrec;
                        _tmpMoneyPrec = _cursor.getLong(_cursorIndexOfMoneyPrec);
                        final BigDecimal _tmpBuyAmountMin;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfBuyAmountMin)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfBuyAmountMin);
                        }
                        _tmpBuyAmountMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_1);
                        final BigDecimal _tmpBuyAmountMax;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfBuyAmountMax)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfBuyAmountMax);
                        }
                        _tmpBuyAmountMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_2);
                        final BigDecimal _tmpSellAmountMin;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfSellAmountMin)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfSellAmountMin);
                        }
                        _tmpSellAmountMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_3);
                        final BigDecimal _tmpSellAmountMax;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfSellAmountMax)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfSellAmountMax);
                        }
                        _tmpSellAmountMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_4);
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
                        _tmpDepthIntervalList = MarketDaoImpl.this.converters.fromStringToListString(_tmp_6);
                        final BigDecimal _tmpQuoteMax;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfQuoteMax)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfQuoteMax);
                        }
                        _tmpQuoteMax = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_7);
                        final BigDecimal _tmpQuoteMin;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfQuoteMin)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfQuoteMin);
                        }
                        _tmpQuoteMin = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_8);
                        final BigDecimal _tmpPriceStep;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfPriceStep)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfPriceStep);
                        }
                        _tmpPriceStep = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_9);
                        final BigDecimal _tmpAmountStep;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfAmountStep)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfAmountStep);
                        }
                        _tmpAmountStep = MarketDaoImpl.this.converters.fromStringToBigDecimal(_tmp_10);
                        _item = new Market(_tmpName, _tmpStock, _tmpStockPrec, _tmpMoney, _tmpFeePrec, _tmpMinAmount, _tmpMoneyPrec, _tmpBuyAmountMin, _tmpBuyAmountMax, _tmpSellAmountMin, _tmpSellAmountMax, _tmpTakerCommissionRate, _tmpMakerCommissionRate, _tmpBaseCurrencySymbol, _tmpQuoteCurrencySymbol, _tmpIsFavorite, _tmpDefaultDepthInterval, _tmpDepthIntervalList, _tmpQuoteMax, _tmpQuoteMin, _tmpPriceStep, _tmpAmountStep);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object refreshMarkets(Continuation<? super Unit> $completion) {
        // true has CoroutinesRoom run the callable inside a transaction of its own, and the
        // explicit begin and end below sit within it; this overload takes no cancellation signal.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction starts and released
                // after it ends, in the finally block, so it goes back to the adapter whether the
                // delete succeeds or throws.
                final SupportSQLiteStatement _stmt = MarketDaoImpl.this.deleteAdapter.acquire();
                MarketDaoImpl.this.database.beginTransaction();
                try {
                    // The returned count of deleted rows is ignored; deleting from an empty table
                    // simply affects zero rows.
                    _stmt.executeUpdateDelete();
                    MarketDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // If executeUpdateDelete threw, setTransactionSuccessful was never reached and
                    // ending the transaction rolls the delete back, leaving the old rows in place.
                    MarketDaoImpl.this.database.endTransaction();
                    MarketDaoImpl.this.deleteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object saveMarkets(List<Market> markets, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MarketDaoImpl.this.database.beginTransaction();
                try {
                    // insert binds and executes the one compiled statement once per element in
                    // list order, so when two elements clash on a unique key the later one is the
                    // row that remains.
                    MarketDaoImpl.this.insertAdapter.insert(markets);
                    MarketDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only when setTransactionSuccessful was reached;
                    // otherwise every insert of this call is undone.
                    MarketDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object setMarketEnabled(String name, boolean enabled, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = MarketDaoImpl.this.updateFavoriteAdapter.acquire();
                int _argIndex = 1;
                // The flag is stored as 1 or 0, the same encoding the insert binder uses for
                // isFavorite.
                final int _tmp = enabled ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                // A null name binds SQL NULL, and name = NULL is never true, so no row changes.
                if (name == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, name);
                }
                // Arguments are bound before the transaction starts; the statement is released in
                // the finally below whether or not the update succeeds.
                MarketDaoImpl.this.database.beginTransaction();
                try {
                    // Updates every row whose name equals the argument, so if several rows shared
                    // a name all of them would change; the count of updated rows is discarded.
                    _stmt.executeUpdateDelete();
                    MarketDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MarketDaoImpl.this.database.endTransaction();
                    // Releasing after endTransaction returns the shared statement to the adapter,
                    // ready for the next caller.
                    MarketDaoImpl.this.updateFavoriteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }
}
