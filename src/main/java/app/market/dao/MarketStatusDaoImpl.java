/*
 * Reads and writes MarketStatus rows in a Room-managed SQLite table, converting the seven
 * BigDecimal fields to and from text through one shared Converters instance. The two observe
 * methods return LiveData that re-run their query whenever the MarketStatus table changes, and
 * each keeps one acquired statement for its whole lifetime. getMarketStatuses does a one-shot
 * suspending read for a list of markets. saveMarketStatuses upserts a list inside a single
 * transaction, and those writes are what trigger the LiveData re-runs. The read and write paths
 * must map columns in the same order and through the same converter pair.
 */
package app.market.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.StringUtil;

import io.nordadex.stadroid.data.model.Converters;
import io.nordadex.stadroid.market.data.model.MarketStatus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MarketStatusDaoImpl implements MarketStatusDao {
    /**
     * Every query and the insertion adapter run against this database, and its invalidation
     * tracker drives both LiveData queries.
     */
    public final RoomDatabase __db;

    /**
     * One converter instance serves both writes and reads. Decimals go to text through
     * fromBigDecimalToString and come back through fromStringToBigDecimal, so the two must stay
     * inverse or saved values change on reload.
     */
    public final Converters __appRoomConverters = new Converters();

    /**
     * Built once in the constructor and reused for every save; it writes rows with the INSERT
     * statement that createQuery supplies.
     */
    public final EntityInsertionAdapter<MarketStatus> __insertionAdapterOfMarketStatus;

    public MarketStatusDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // createQuery gives the SQL and bind fills in one row's values; when a list is inserted,
        // the adapter calls bind once per entity.
        this.__insertionAdapterOfMarketStatus = new EntityInsertionAdapter<MarketStatus>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing row on a unique or primary
                // key replaces it instead of failing, so saving a row with an existing key
                // overwrites it. The column order here fixes the placeholder numbers used in bind.
                return "INSERT OR REPLACE INTO `MarketStatus` (`market`,`open`,`high`,`low`,`close`,`volume`,`deal`,`last`,`period`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MarketStatus value) {
                // Placeholders are numbered from 1 in the column order of createQuery. A null
                // market is written as SQL NULL rather than passed to bindString.
                if (value.getMarket() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMarket());
                }
                // Each BigDecimal column is stored as the converter's text form, and a null result
                // from the converter becomes SQL NULL. High, low, close, volume, deal and last
                // repeat this pattern at placeholders 3 to 8.
                final String _tmp = __appRoomConverters.fromBigDecimalToString(value.getOpen());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1 = __appRoomConverters.fromBigDecimalToString(value.getHigh());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                final String _tmp_2 = __appRoomConverters.fromBigDecimalToString(value.getLow());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                final String _tmp_3 = __appRoomConverters.fromBigDecimalToString(value.getClose());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                final String _tmp_4 = __appRoomConverters.fromBigDecimalToString(value.getVolume());
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_4);
                }
                final String _tmp_5 = __appRoomConverters.fromBigDecimalToString(value.getDeal());
                if (_tmp_5 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_5);
                }
                final String _tmp_6 = __appRoomConverters.fromBigDecimalToString(value.getLast());
                if (_tmp_6 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_6);
                }
                // Period goes in as a long with no null branch, unlike every other column.
                stmt.bindLong(9, value.getPeriod());
            }
        };
    }

    @Override
    public LiveData<List<MarketStatus>> observeMarketStatuses() {
        // Ordering by market gives observers a list in ascending market order; without it SQLite's
        // row order would be unspecified.
        final String _sql = "SELECT * FROM MarketStatus ORDER BY market ASC";
        // There are no arguments to bind. The statement is acquired once and reused by every
        // re-run of the callable below, so it cannot be released after a single query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // While it has active observers, the LiveData re-runs the callable each time a write such
        // as saveMarketStatuses invalidates the MarketStatus table, and posts the fresh list.
        return __db.getInvalidationTracker().createLiveData(new String[]{"MarketStatus"}, new Callable<List<MarketStatus>>() {
            @Override
            public List<MarketStatus> call() throws Exception {
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    // Indices are looked up by column name, so the column order of SELECT * does
                    // not matter. A renamed or missing column throws here rather than reading the
                    // wrong field.
                    final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
                    final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
                    final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
                    final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
                    final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
                    final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
                    final int _cursorIndexOfDeal = CursorUtil.getColumnIndexOrThrow(_cursor, "deal");
                    final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
                    final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
                    // The list is presized to the row count; an empty table gives an empty list,
                    // not null.
                    final List<MarketStatus> _result = new ArrayList<MarketStatus>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MarketStatus _item;
                        final String _tmpMarket;
                        // Each text column is checked for NULL first, so a NULL cell becomes a
                        // null field.
                        if (_cursor.isNull(_cursorIndexOfMarket)) {
                            _tmpMarket = null;
                        } else {
                            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
                        }
                        final BigDecimal _tmpOpen;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfOpen)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfOpen);
                        }
                        // A null string goes to the converter as is, and the converter's result
                        // for null decides the field value. The same pattern repeats below for
                        // every decimal column.
                        _tmpOpen = __appRoomConverters.fromStringToBigDecimal(_tmp);
                        final BigDecimal _tmpHigh;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfHigh)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfHigh);
                        }
                        _tmpHigh = __appRoomConverters.fromStringToBigDecimal(_tmp_1);
                        final BigDecimal _tmpLow;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLow)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfLow);
                        }
                        _tmpLow = __appRoomConverters.fromStringToBigDecimal(_tmp_2);
                        final BigDecimal _tmpClose;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfClose)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfClose);
                        }
                        _tmpClose = __appRoomConverters.fromStringToBigDecimal(_tmp_3);
                        final BigDecimal _tmpVolume;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfVolume)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfVolume);
                        }
                        _tmpVolume = __appRoomConverters.fromStringToBigDecimal(_tmp_4);
                        final BigDecimal _tmpDeal;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDeal)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfDeal);
                        }
                        _tmpDeal = __appRoomConverters.fromStringToBigDecimal(_tmp_5);
                        final BigDecimal _tmpLast;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfLast)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfLast);
                        }
                        _tmpLast = __appRoomConverters.fromStringToBigDecimal(_tmp_6);
                        final long _tmpPeriod;
                        // Period is read without a NULL check, matching the write side, which
                        // always binds a long.
                        _tmpPeriod = _cursor.getLong(_cursorIndexOfPeriod);
                        // The argument order must match MarketStatus's constructor: market, then
                        // the seven decimals from open to last, then period.
                        _item = new MarketStatus(_tmpMarket,_tmpOpen,_tmpHigh,_tmpLow,_tmpClose,_tmpVolume,_tmpDeal,_tmpLast,_tmpPeriod);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or conversion
                    // throws. The statement stays acquired for the next re-run.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // The shared statement is released only when the callable itself is garbage
                // collected, because the LiveData may re-run the query at any time before then.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<MarketStatus> observeMarketStatus(String market) {
        // Matches one market and one fixed period, so rows for the same market with any other
        // period are never emitted.
        final String _sql = "SELECT * FROM MarketStatus WHERE market=? AND period=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null market binds NULL, and market=NULL is never true in SQL, so in that case the
        // LiveData always emits null.
        if (market == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, market);
        }
        _argIndex = 2;
        // The period value is a constant in this query, not a parameter of the method.
        _statement.bindLong(_argIndex, 86400L);
        // Re-runs on every change to the MarketStatus table, including changes to other markets,
        // and posts either the single row found or null.
        return __db.getInvalidationTracker().createLiveData(new String[]{"MarketStatus"}, new Callable<MarketStatus>() {
            @Override
            public MarketStatus call() throws Exception {
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
                    final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
                    final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
                    final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
                    final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
                    final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
                    final int _cursorIndexOfDeal = CursorUtil.getColumnIndexOrThrow(_cursor, "deal");
                    final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
                    final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
                    final MarketStatus _result;
                    // Only the first row is read. If several rows share the market and period,
                    // SQLite decides which one appears. No matching row gives null.
                    if(_cursor.moveToFirst()) {
                        final String _tmpMarket;
                        if (_cursor.isNull(_cursorIndexOfMarket)) {
                            _tmpMarket = null;
                        } else {
                            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
                        }
                        final BigDecimal _tmpOpen;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfOpen)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfOpen);
                        }
                        _tmpOpen = __appRoomConverters.fromStringToBigDecimal(_tmp);
                        final BigDecimal _tmpHigh;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfHigh)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfHigh);
                        }
                        _tmpHigh = __appRoomConverters.fromStringToBigDecimal(_tmp_1);
                        final BigDecimal _tmpLow;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLow)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfLow);
                        }
                        _tmpLow = __appRoomConverters.fromStringToBigDecimal(_tmp_2);
                        final BigDecimal _tmpClose;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfClose)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfClose);
                        }
                        _tmpClose = __appRoomConverters.fromStringToBigDecimal(_tmp_3);
                        final BigDecimal _tmpVolume;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfVolume)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfVolume);
                        }
                        _tmpVolume = __appRoomConverters.fromStringToBigDecimal(_tmp_4);
                        final BigDecimal _tmpDeal;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDeal)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfDeal);
                        }
                        _tmpDeal = __appRoomConverters.fromStringToBigDecimal(_tmp_5);
                        final BigDecimal _tmpLast;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfLast)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfLast);
                        }
                        _tmpLast = __appRoomConverters.fromStringToBigDecimal(_tmp_6);
                        final long _tmpPeriod;
                        _tmpPeriod = _cursor.getLong(_cursorIndexOfPeriod);
                        _result = new MarketStatus(_tmpMarket,_tmpOpen,_tmpHigh,_tmpLow,_tmpClose,_tmpVolume,_tmpDeal,_tmpLast,_tmpPeriod);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // As in the list query, the cursor is closed after each run, while the
                    // statement is released only in finalize.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Seen from Java, this suspend function returns Object because it may return the coroutine
     * suspension marker in place of the list; the real result then arrives through cont.
     */
    @Override
    public Object getMarketStatuses(List<String> markets,
        Continuation<? super List<MarketStatus>> cont) {
        // The IN list is built per call with one placeholder per requested market. For example,
        // three markets give IN(?,?,?), while an empty list gives IN(), which SQLite treats as
        // matching nothing, so the result is empty.
        final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM MarketStatus WHERE market IN(");
        // markets must not be null, because size() would throw before any query runs.
        final int _inputSize = markets.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No arguments are needed beyond the placeholders, so the count equals the list size. The
        // list length is therefore bounded by SQLite's maximum number of host parameters.
        final int _argCount = _inputSize + 0;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds in list order starting at 1. A null entry binds NULL and matches nothing, and
        // duplicate entries still return each matching row only once, since IN only tests
        // membership.
        for (String _item : markets) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means no transaction is opened; execute runs the callable on Room's query
        // dispatcher and resumes cont with the list.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MarketStatus>>() {
            @Override
            public List<MarketStatus> call() throws Exception {
                final Cursor _cursor = __db.query(_statement, null);
                try {
                    final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "market");
                    final int _cursorIndexOfOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
                    final int _cursorIndexOfHigh = CursorUtil.getColumnIndexOrThrow(_cursor, "high");
                    final int _cursorIndexOfLow = CursorUtil.getColumnIndexOrThrow(_cursor, "low");
                    final int _cursorIndexOfClose = CursorUtil.getColumnIndexOrThrow(_cursor, "close");
                    final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
                    final int _cursorIndexOfDeal = CursorUtil.getColumnIndexOrThrow(_cursor, "deal");
                    final int _cursorIndexOfLast = CursorUtil.getColumnIndexOrThrow(_cursor, "last");
                    final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
                    // There is no ORDER BY, so rows come back in SQLite's order, not in the order
                    // of markets. No matches give an empty list.
                    final List<MarketStatus> _result = new ArrayList<MarketStatus>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final MarketStatus _item_1;
                        final String _tmpMarket;
                        if (_cursor.isNull(_cursorIndexOfMarket)) {
                            _tmpMarket = null;
                        } else {
                            _tmpMarket = _cursor.getString(_cursorIndexOfMarket);
                        }
                        final BigDecimal _tmpOpen;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfOpen)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfOpen);
                        }
                        _tmpOpen = __appRoomConverters.fromStringToBigDecimal(_tmp);
                        final BigDecimal _tmpHigh;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfHigh)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfHigh);
                        }
                        _tmpHigh = __appRoomConverters.fromStringToBigDecimal(_tmp_1);
                        final BigDecimal _tmpLow;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLow)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfLow);
                        }
                        _tmpLow = __appRoomConverters.fromStringToBigDecimal(_tmp_2);
                        final BigDecimal _tmpClose;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfClose)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfClose);
                        }
                        _tmpClose = __appRoomConverters.fromStringToBigDecimal(_tmp_3);
                        final BigDecimal _tmpVolume;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfVolume)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfVolume);
                        }
                        _tmpVolume = __appRoomConverters.fromStringToBigDecimal(_tmp_4);
                        final BigDecimal _tmpDeal;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDeal)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfDeal);
                        }
                        _tmpDeal = __appRoomConverters.fromStringToBigDecimal(_tmp_5);
                        final BigDecimal _tmpLast;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfLast)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfLast);
                        }
                        _tmpLast = __appRoomConverters.fromStringToBigDecimal(_tmp_6);
                        final long _tmpPeriod;
                        _tmpPeriod = _cursor.getLong(_cursorIndexOfPeriod);
                        // Each row maps to a MarketStatus exactly as in observeMarketStatuses.
                        _item_1 = new MarketStatus(_tmpMarket,_tmpOpen,_tmpHigh,_tmpLow,_tmpClose,_tmpVolume,_tmpDeal,_tmpLast,_tmpPeriod);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike the LiveData queries, this statement serves a single run, so it is
                    // released right after the cursor closes.
                    _statement.release();
                }
            }
        }, cont);
    }

    /**
     * Writes the whole list in one transaction, and the resulting table change invalidates
     * MarketStatus, which re-runs both observe queries.
     */
    @Override
    public Object saveMarketStatuses(final List<MarketStatus> balances,
        Continuation<? super Unit> cont) {
        // true marks the work as transactional, so execute runs it on Room's transaction
        // dispatcher.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws for any row, setTransactionSuccessful is skipped and
                // endTransaction rolls back every row from this call. An empty list commits with
                // no change.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMarketStatus.insert(balances);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Running in finally, this executes on both paths and commits only when the
                    // transaction was marked successful.
                    __db.endTransaction();
                }
            }
        }, cont);
    }
}
