/*
 * Stores and reads Currency rows in a Room database. The constructor builds one insert adapter
 * whose bind step writes fifteen columns in the exact order of its INSERT OR REPLACE text, and
 * insert runs that adapter inside a transaction. deleteByNames builds a DELETE with one
 * placeholder per given symbol and removes rows whose symbol is not listed. getAll and getByCode
 * are suspending reads handed to CoroutinesRoom. Both map cursor columns back into Currency
 * objects through the shared converters field, which turns the decimal limits into text on write
 * and back into BigDecimal on read.
 */
package app.price;

import android.database.Cursor;
import android.os.CancellationSignal;

import io.nordadex.stadroid.data.model.Converters;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

/**
 * The two write methods block the calling thread, while the two reads suspend; all of them go
 * through the single database handle given to the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrencyDaoImpl implements CurrencyDao {
    // Every statement is compiled against this handle and every transaction is opened on it; the
    // read callables also query through it.
    public final androidx.room.RoomDatabase database;

    // Built once in the constructor and reused by every insert call; it pairs the INSERT OR
    // REPLACE text with the column binding below.
    public final androidx.room.EntityInsertionAdapter insertAdapter;

    // One converter instance shared by the insert binder and both read callables, so decimals are
    // written and parsed by the same pair of methods.
    public final Converters converters = new Converters();

    public CurrencyDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        // The adapter needs the database to compile its statement. Positions 1 to 15 in bind must
        // stay in step with the column list in createQuery, so adding a column means editing both
        // places.
        this.insertAdapter = (androidx.room.EntityInsertionAdapter)(new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                // The adapter hands entities over as Object, so this cast throws
                // ClassCastException for anything that is not a Currency.
                Currency value = (Currency)entity;
                // bindString does not accept null, so each nullable text column takes an explicit
                // bindNull branch instead.
                if (value.getName() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getName());
                }
                if (value.getSymbol() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSymbol());
                }
                if (value.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getType());
                }
                // The two scales are bound as plain numbers with no null branch, which is why the
                // readers later fetch them with getInt and no isNull check.
                statement.bindLong(4, (long)value.getNormalizationScale());
                statement.bindLong(5, (long)value.getSmallestUnitScale());
                // Each decimal limit is first turned into text by the converter, and a null result
                // binds NULL. The one _tmp variable is reused for positions 6 to 14, in this
                // order: swapMin at 6, swapMax at 7, swapStep at 8, and so on up to withdrawMax at
                // 14.
                String _tmp = CurrencyDaoImpl.this.converters.fromBigDecimalToString(value.getSwapMin());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                _tmp = CurrencyDaoImpl.this.converters.fromBigDecimalToString(value.getSwapMax());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                _tmp = CurrencyDaoImpl.this.converters.fromBigDecimalToString(value.getSwapStep());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                _tmp = CurrencyDaoImpl.this.converters.fromBigDecimalToString(value.getGiftMin());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
                _tmp = CurrencyDaoImpl.this.converters.fromBigDecimalToString(value.getGiftMax());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                _tmp = CurrencyDaoImpl.this.converters.fromBigDecimalToString(value.getDepositMin());
                if (_tmp == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp);
                }
                _tmp = CurrencyDaoImpl.this.converters.fromBigDecimalToString(value.getDepositMax());
                if (_tmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp);
                }
                _tmp = CurrencyDaoImpl.this.converters.fromBigDecimalToString(value.getWithdrawMin());
                if (_tmp == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, _tmp);
                }
                _tmp = CurrencyDaoImpl.this.converters.fromBigDecimalToString(value.getWithdrawMax());
                if (_tmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp);
                }
                // walletId takes the last placeholder, position 15, matching the final column in
                // the INSERT text.
                if (value.getWalletId() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getWalletId());
                }
            }

            @Override
            public String createQuery() {
                // If the row clashes with a primary key or unique constraint, SQLite deletes the
                // stored row and inserts this one, so inserting an existing currency again
                // overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `Currency` (`name`,`symbol`,`type`,`normalizationScale`,`smallestUnitScale`,`swapMin`,`swapMax`,`swapStep`,`giftMin`,`giftMax`,`depositMin`,`depositMax`,`withdrawMin`,`withdrawMax`,`walletId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        });
    }

    @Override
    public void insert(Currency currency) {
        // Room check that this blocking write is not made from inside a coroutine-based
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // The write gets its own transaction. endTransaction in finally commits only if
        // setTransactionSuccessful was reached, so an exception from the adapter rolls the insert
        // back.
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(currency);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    // Keeps only currencies whose symbol appears in the list and deletes all others; it matches
    // the symbol column, not name. Example: with rows X, Y and Z and a list of X and Y, the SQL
    // becomes DELETE FROM Currency WHERE symbol NOT IN (?,?), and only the Z row is removed.
    @Override
    public void deleteByNames(List<String> currenciesList) {
        this.database.assertNotSuspendingTransaction();
        // The SQL is built on each call because the number of placeholders depends on the list
        // size; appendPlaceholders writes that many comma-separated question marks.
        StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM Currency WHERE symbol NOT IN (");
        StringUtil.appendPlaceholders(_stringBuilder, currenciesList.size());
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // Compiled per call rather than cached, since its text changes with the list length.
        androidx.sqlite.db.SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        // Bind positions start at 1. The loop advances _argIndex together with the iterator, so
        // each element lands on its own placeholder.
        int _argIndex = 1;

        for(Iterator _iter = currenciesList.iterator(); _iter.hasNext(); ++_argIndex) {
            String currency = (String)_iter.next();
            // A null element is bound as NULL. Under SQL rules, symbol NOT IN a list that holds
            // NULL is never true, so such a call deletes no rows. Rows whose own symbol is NULL
            // are never deleted either.
            if (currency == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, currency);
            }
        }

        // Arguments are bound before the transaction opens and only the execution runs inside it.
        // A delete that throws before setTransactionSuccessful is rolled back.
        this.database.beginTransaction();

        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    // Suspending read of the whole table. CoroutinesRoom suspends the caller until the callable
    // returns the list; passing false means no transaction is opened around the read.
    @Override
    public Object getAll(kotlin.coroutines.Continuation<? super List<Currency>> continuation) {
        String _sql = "SELECT * FROM Currency";
        // A query with no arguments, taken from Room's pool of RoomSQLiteQuery objects; it goes
        // back to the pool through release once the cursor is closed.
        androidx.room.RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Created per call and handed to CoroutinesRoom with the callable, so the signal is tied
        // to this coroutine.
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public List call() throws Exception {
                // The callable captures the statement built above, so each getAll call runs its
                // own query object.
                Cursor _cursor = CurrencyDaoImpl.this.database.query(statement, null);

                ArrayList resultList;
                try {
                    // Column positions are looked up by name once, before the row loop.
                    // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                    // column, and that exception reaches the suspended caller.
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfNormalizationScale = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizationScale");
                    int _cursorIndexOfSmallestUnitScale = CursorUtil.getColumnIndexOrThrow(_cursor, "smallestUnitScale");
                    int _cursorIndexOfSwapMin = CursorUtil.getColumnIndexOrThrow(_cursor, "swapMin");
                    int _cursorIndexOfSwapMax = CursorUtil.getColumnIndexOrThrow(_cursor, "swapMax");
                    int _cursorIndexOfSwapStep = CursorUtil.getColumnIndexOrThrow(_cursor, "swapStep");
                    int _cursorIndexOfGiftMin = CursorUtil.getColumnIndexOrThrow(_cursor, "giftMin");
                    int _cursorIndexOfGiftMax = CursorUtil.getColumnIndexOrThrow(_cursor, "giftMax");
                    int _cursorIndexOfDepositMin = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMin");
                    int _cursorIndexOfDepositMax = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMax");
                    int _cursorIndexOfWithdrawMin = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMin");
                    int _cursorIndexOfWithdrawMax = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMax");
                    int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
                    // Presized to the row count so the list does not need to grow; an empty table
                    // yields an empty list, not null.
                    ArrayList _result = new ArrayList(_cursor.getCount());

                    // The cursor starts before the first row, so moveToNext visits each row once
                    // and the loop body never runs when there are no rows.
                    while(_cursor.moveToNext()) {
                        String _tmpName;
                        // Each text column is checked with isNull first, so a stored NULL comes
                        // back as a null field instead of going through getString.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        String _tmpSymbol;
                        if (_cursor.isNull(_cursorIndexOfSymbol)) {
                            _tmpSymbol = null;
                        } else {
                            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        }

                        String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }

                        // Read with no null check, which matches the insert side: it always binds
                        // a number for both scales.
                        int _tmpNormalizationScale = _cursor.getInt(_cursorIndexOfNormalizationScale);
                        int _tmpSmallestUnitScale = _cursor.getInt(_cursorIndexOfSmallestUnitScale);
                        // Scratch holder for each decimal column's raw text; a NULL column passes
                        // null to the converter.
                        String _tmp;
                        if (_cursor.isNull(_cursorIndexOfSwapMin)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSwapMin);
                        }

                        // Example: a swapMin stored as the text 0.5 is parsed here. The same steps
                        // repeat for the eight other limits in the order swapMax, swapStep,
                        // giftMin, giftMax, depositMin, depositMax, withdrawMin, withdrawMax.
                        BigDecimal _tmpSwapMin = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfSwapMax)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSwapMax);
                        }

                        BigDecimal _tmpSwapMax = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfSwapStep)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSwapStep);
                        }

                        BigDecimal _tmpSwapStep = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfGiftMin)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfGiftMin);
                        }

                        BigDecimal _tmpGiftMin = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfGiftMax)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfGiftMax);
                        }

                        BigDecimal _tmpGiftMax = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfDepositMin)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDepositMin);
                        }

                        BigDecimal _tmpDepositMin = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfDepositMax)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDepositMax);
                        }

                        BigDecimal _tmpDepositMax = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfWithdrawMin)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfWithdrawMin);
                        }

                        BigDecimal _tmpWithdrawMin = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfWithdrawMax)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfWithdrawMax);
                        }

                        BigDecimal _tmpWithdrawMax = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        String _tmpWalletId;
                        if (_cursor.isNull(_cursorIndexOfWalletId)) {
                            _tmpWalletId = null;
                        } else {
                            _tmpWalletId = _cursor.getString(_cursorIndexOfWalletId);
                        }

                        // The fifteen values are passed by position, so their order must match the
                        // Currency constructor's parameters. Swapping two decimal arguments would
                        // still compile but would fill the wrong fields.
                        Currency _item = new Currency(_tmpName, _tmpSymbol, _tmpType, _tmpNormalizationScale, _tmpSmallestUnitScale, _tmpSwapMin, _tmpSwapMax, _tmpSwapStep, _tmpGiftMin, _tmpGiftMax, _tmpDepositMin, _tmpDepositMax, _tmpWithdrawMin, _tmpWithdrawMax, _tmpWalletId);
                        _result.add(_item);
                    }

                    resultList = _result;
                } finally {
                    // The cursor is closed and the pooled query released in finally, so both are
                    // freed even when mapping a row throws.
                    _cursor.close();
                    statement.release();
                }

                return resultList;
            }
        }, continuation);
    }

    // Suspending lookup of one currency by its symbol column. The argument is bound before the
    // callable goes to CoroutinesRoom, and the result is the first matching row or null.
    @Override
    public Object getByCode(String symbol, kotlin.coroutines.Continuation<? super Currency> continuation) {
        String _sql = "SELECT * FROM Currency WHERE symbol = ?";
        // Pooled query with room for one argument, bound just below.
        androidx.room.RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null symbol binds NULL. Since symbol = NULL is never true in SQL, the lookup then
        // always resumes with null.
        if (symbol == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, symbol);
        }
        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable() {
            @Override
            public Currency call() throws Exception {
                Cursor _cursor = CurrencyDaoImpl.this.database.query(statement, null);

                Currency _result;
                try {
                    int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfNormalizationScale = CursorUtil.getColumnIndexOrThrow(_cursor, "normalizationScale");
                    int _cursorIndexOfSmallestUnitScale = CursorUtil.getColumnIndexOrThrow(_cursor, "smallestUnitScale");
                    int _cursorIndexOfSwapMin = CursorUtil.getColumnIndexOrThrow(_cursor, "swapMin");
                    int _cursorIndexOfSwapMax = CursorUtil.getColumnIndexOrThrow(_cursor, "swapMax");
                    int _cursorIndexOfSwapStep = CursorUtil.getColumnIndexOrThrow(_cursor, "swapStep");
                    int _cursorIndexOfGiftMin = CursorUtil.getColumnIndexOrThrow(_cursor, "giftMin");
                    int _cursorIndexOfGiftMax = CursorUtil.getColumnIndexOrThrow(_cursor, "giftMax");
                    int _cursorIndexOfDepositMin = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMin");
                    int _cursorIndexOfDepositMax = CursorUtil.getColumnIndexOrThrow(_cursor, "depositMax");
                    int _cursorIndexOfWithdrawMin = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMin");
                    int _cursorIndexOfWithdrawMax = CursorUtil.getColumnIndexOrThrow(_cursor, "withdrawMax");
                    int _cursorIndexOfWalletId = CursorUtil.getColumnIndexOrThrow(_cursor, "walletId");
                    // Declared outside the row branch because it only holds the raw text of the
                    // decimal columns.
                    String _tmp;
                    // Only the first row is mapped, so if several rows share the symbol the rest
                    // are ignored. An empty cursor takes the null branch.
                    if (_cursor.moveToFirst()) {
                        String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }

                        String _tmpSymbol;
                        if (_cursor.isNull(_cursorIndexOfSymbol)) {
                            _tmpSymbol = null;
                        } else {
                            _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
                        }

                        String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }

                        int _tmpNormalizationScale = _cursor.getInt(_cursorIndexOfNormalizationScale);
                        int _tmpSmallestUnitScale = _cursor.getInt(_cursorIndexOfSmallestUnitScale);
                        if (_cursor.isNull(_cursorIndexOfSwapMin)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSwapMin);
                        }

                        // Each decimal column follows the same read-null-then-parse steps as in
                        // getAll, in the same column order.
                        BigDecimal _tmpSwapMin = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfSwapMax)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSwapMax);
                        }

                        BigDecimal _tmpSwapMax = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfSwapStep)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfSwapStep);
                        }

                        BigDecimal _tmpSwapStep = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfGiftMin)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfGiftMin);
                        }

                        BigDecimal _tmpGiftMin = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfGiftMax)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfGiftMax);
                        }

                        BigDecimal _tmpGiftMax = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfDepositMin)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDepositMin);
                        }

                        BigDecimal _tmpDepositMin = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfDepositMax)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDepositMax);
                        }

                        BigDecimal _tmpDepositMax = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfWithdrawMin)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfWithdrawMin);
                        }

                        BigDecimal _tmpWithdrawMin = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        if (_cursor.isNull(_cursorIndexOfWithdrawMax)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfWithdrawMax);
                        }

                        BigDecimal _tmpWithdrawMax = CurrencyDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                        String _tmpWalletId;
                        if (_cursor.isNull(_cursorIndexOfWalletId)) {
                            _tmpWalletId = null;
                        } else {
                            _tmpWalletId = _cursor.getString(_cursorIndexOfWalletId);
                        }

                        // Same positional constructor call as in getAll, so both readers must
                        // change together when Currency gains a field.
                        _result = new Currency(_tmpName, _tmpSymbol, _tmpType, _tmpNormalizationScale, _tmpSmallestUnitScale, _tmpSwapMin, _tmpSwapMax, _tmpSwapStep, _tmpGiftMin, _tmpGiftMax, _tmpDepositMin, _tmpDepositMax, _tmpWithdrawMin, _tmpWithdrawMax, _tmpWalletId);
                    } else {
                        // No matching row, so the continuation resumes with null rather than an
                        // exception.
                        _result = null;
                    }

                    return _result;
                } finally {
                    // This finally block runs after the return value is computed, so the cursor
                    // and the pooled query are freed when a row is found, when none is found and
                    // when an error occurs.
                    _cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }
}
