/*
 * Maps the rows of a PaymentMethod query into a list of PaymentMethod objects and serves as the
 * compute function for the LiveData that PaymentMethodDaoImpl builds. Each call runs the stored
 * query through the dao's database and resolves column positions by name. It then reads every row
 * and converts decimal text with the dao's converters. call closes its cursor each time but keeps
 * the bound query for the next run.
 */
package app.price;

import android.database.Cursor;

import io.nordadex.stadroid.wallet.data.model.PaymentMethod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.CursorUtil;

/**
 * Raw Callable whose call returns a List; Room invokes it again each time the observed table
 * changes.
 */
public final class PaymentMethodQuery implements Callable {
    /**
     * Supplies both the database handle and the converters; this class holds no converter of its
     * own.
     */
    public final PaymentMethodDaoImpl dao;

    /**
     * Already bound by the dao, so call never rebinds arguments; the same object serves every run.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    // The query is reused on every invalidation, so it is only released once this callable is collected.
    @Override
    public final void finalize() {
        this.statement.release();
    }

    @Override
    public List call() throws Exception {
        // The null second argument means no cancellation signal is passed for this read.
        Cursor _cursor = this.dao.database.query(statement, null);

        ArrayList resultList;
        try {
            // Positions are resolved once per call, before the loop; a missing column throws
            // IllegalArgumentException out of call.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfGateway = CursorUtil.getColumnIndexOrThrow(_cursor, "gateway");
            int _cursorIndexOfCashinable = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinable");
            int _cursorIndexOfCashoutable = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutable");
            int _cursorIndexOfCashinMin = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinMin");
            int _cursorIndexOfCashoutStaticCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutStaticCommission");
            int _cursorIndexOfCashinMax = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinMax");
            int _cursorIndexOfCashoutMax = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutMax");
            int _cursorIndexOfCashinMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinMaxCommission");
            int _cursorIndexOfCashinStaticCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinStaticCommission");
            int _cursorIndexOfCashinCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinCommissionRate");
            int _cursorIndexOfCashoutMaxCommission = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutMaxCommission");
            int _cursorIndexOfCashoutCommissionRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutCommissionRate");
            int _cursorIndexOfCashoutMin = CursorUtil.getColumnIndexOrThrow(_cursor, "cashoutMin");
            int _cursorIndexOfFiatSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "fiatSymbol");
            int _cursorIndexOfCashinDailyConsumption = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinDailyConsumption");
            int _cursorIndexOfCashinDailyMax = CursorUtil.getColumnIndexOrThrow(_cursor, "cashinDailyMax");
            // Presized to the cursor's row count; when no rows match, the result is an empty list,
            // not null.
            ArrayList _result = new ArrayList(_cursor.getCount());

            while(_cursor.moveToNext()) {
                // Read with getLong and no null check, matching the insert side, which always
                // binds id as a number.
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpGateway;
                if (_cursor.isNull(_cursorIndexOfGateway)) {
                    _tmpGateway = null;
                } else {
                    _tmpGateway = _cursor.getString(_cursorIndexOfGateway);
                }

                // Any nonzero value reads as true, so a stored 1 gives true and 0 gives false, the
                // reverse of how insert encodes them.
                boolean _tmpCashinable = _cursor.getInt(_cursorIndexOfCashinable) != 0;
                boolean _tmpCashoutable = _cursor.getInt(_cursorIndexOfCashoutable) != 0;
                // Scratch text reused for all ten decimal fields; a NULL column passes null to the
                // converter.
                String _tmp;
                if (_cursor.isNull(_cursorIndexOfCashinMin)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCashinMin);
                }

                BigDecimal _tmpCashinMin = this.dao.converters.fromStringToBigDecimal(_tmp);
                if (_cursor.isNull(_cursorIndexOfCashoutStaticCommission)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCashoutStaticCommission);
                }

                BigDecimal _tmpCashoutStaticCommission = this.dao.converters.fromStringToBigDecimal(_tmp);
                if (_cursor.isNull(_cursorIndexOfCashinMax)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCashinMax);
                }

                BigDecimal _tmpCashinMax = this.dao.converters.fromStringToBigDecimal(_tmp);
                if (_cursor.isNull(_cursorIndexOfCashoutMax)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCashoutMax);
                }

                BigDecimal _tmpCashoutMax = this.dao.converters.fromStringToBigDecimal(_tmp);
                if (_cursor.isNull(_cursorIndexOfCashinMaxCommission)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCashinMaxCommission);
                }

                BigDecimal _tmpCashinMaxCommission = this.dao.converters.fromStringToBigDecimal(_tmp);
                if (_cursor.isNull(_cursorIndexOfCashinStaticCommission)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCashinStaticCommission);
                }

                BigDecimal _tmpCashinStaticCommission = this.dao.converters.fromStringToBigDecimal(_tmp);
                // The commission rates stay as text and are read directly rather than through the
                // converter, mirroring how insert binds them.
                String _tmpCashinCommissionRate;
                if (_cursor.isNull(_cursorIndexOfCashinCommissionRate)) {
                    _tmpCashinCommissionRate = null;
                } else {
                    _tmpCashinCommissionRate = _cursor.getString(_cursorIndexOfCashinCommissionRate);
                }

                if (_cursor.isNull(_cursorIndexOfCashoutMaxCommission)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCashoutMaxCommission);
                }

                BigDecimal _tmpCashoutMaxCommission = this.dao.converters.fromStringToBigDecimal(_tmp);
                String _tmpCashoutCommissionRate;
                if (_cursor.isNull(_cursorIndexOfCashoutCommissionRate)) {
                    _tmpCashoutCommissionRate = null;
                } else {
                    _tmpCashoutCommissionRate = _cursor.getString(_cursorIndexOfCashoutCommissionRate);
                }

                if (_cursor.isNull(_cursorIndexOfCashoutMin)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCashoutMin);
                }

                BigDecimal _tmpCashoutMin = this.dao.converters.fromStringToBigDecimal(_tmp);
                String _tmpFiatSymbol;
                if (_cursor.isNull(_cursorIndexOfFiatSymbol)) {
                    _tmpFiatSymbol = null;
                } else {
                    _tmpFiatSymbol = _cursor.getString(_cursorIndexOfFiatSymbol);
                }

                if (_cursor.isNull(_cursorIndexOfCashinDailyConsumption)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCashinDailyConsumption);
                }

                BigDecimal _tmpCashinDailyConsumption = this.dao.converters.fromStringToBigDecimal(_tmp);
                if (_cursor.isNull(_cursorIndexOfCashinDailyMax)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfCashinDailyMax);
                }

                BigDecimal _tmpCashinDailyMax = this.dao.converters.fromStringToBigDecimal(_tmp);
                // Seventeen values are passed by position, so their order must match the
                // PaymentMethod constructor's parameters. Swapping two decimal arguments would
                // still compile but would fill the wrong fields.
                PaymentMethod _item = new PaymentMethod(_tmpId, _tmpGateway, _tmpCashinable, _tmpCashoutable, _tmpCashinMin, _tmpCashoutStaticCommission, _tmpCashinMax, _tmpCashoutMax, _tmpCashinMaxCommission, _tmpCashinStaticCommission, _tmpCashinCommissionRate, _tmpCashoutMaxCommission, _tmpCashoutCommissionRate, _tmpCashoutMin, _tmpFiatSymbol, _tmpCashinDailyConsumption, _tmpCashinDailyMax);
                _result.add(_item);
            }

            resultList = _result;
        } finally {
            // Only the cursor is closed here; the query stays available for later invalidations.
            _cursor.close();
        }

        return resultList;
    }

    /**
     * The dao passes in a query it has already bound, and this object keeps it for its whole
     * lifetime.
     */
    public PaymentMethodQuery(PaymentMethodDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }
}
