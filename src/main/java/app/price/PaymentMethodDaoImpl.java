/*
 * Persists PaymentMethod rows through Room. The constructor builds an insert adapter whose bind
 * step writes seventeen columns in the order of its INSERT OR REPLACE text, plus a shared DELETE
 * statement. insertAll and deleteAll are suspending writes that CoroutinesRoom runs with the
 * transaction flag set, and each also opens its own transaction. getPaymentMethods returns
 * LiveData backed by a PaymentMethodQuery, which Room's invalidation tracker runs again whenever
 * the PaymentMethod table changes, so the two writes push fresh lists to observers.
 */
package app.price;

import androidx.lifecycle.LiveData;

import io.nordadex.stadroid.data.model.Converters;
import io.nordadex.stadroid.wallet.data.model.PaymentMethod;

import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodDaoImpl implements PaymentMethodDao {
    public final androidx.room.RoomDatabase database;

    public final androidx.room.EntityInsertionAdapter insertAdapter;

    // One reusable DELETE statement; each use must pair acquire with release.
    public final PaymentMethodDeleteAll deleteAdapter;

    // Shared by the insert binder and by PaymentMethodQuery, which reaches it through its dao
    // field, so writes and reads convert decimals with the same instance.
    public final Converters converters = new Converters();

    public PaymentMethodDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        // Positions 1 to 17 in bind must stay aligned with the column list in createQuery. That
        // list interleaves cashin and cashout fields, so follow the list and not the entity's
        // getter order.
        this.insertAdapter = (androidx.room.EntityInsertionAdapter)(new androidx.room.EntityInsertionAdapter(database) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
                PaymentMethod value = (PaymentMethod)entity;
                // id is bound as a number with no null branch.
                statement.bindLong(1, value.getId());
                if (value.getGateway() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getGateway());
                }
                // Booleans are stored as 1 or 0; for example, cashinable true is stored as 1.
                // PaymentMethodQuery reads them back by testing for nonzero.
                statement.bindLong(3, value.getCashinable() ? 1L : 0L);
                statement.bindLong(4, value.getCashoutable() ? 1L : 0L);
                String _tmp = PaymentMethodDaoImpl.this.converters.fromBigDecimalToString(value.getCashinMin());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                _tmp = PaymentMethodDaoImpl.this.converters.fromBigDecimalToString(value.getCashoutStaticCommission());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                _tmp = PaymentMethodDaoImpl.this.converters.fromBigDecimalToString(value.getCashinMax());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                _tmp = PaymentMethodDaoImpl.this.converters.fromBigDecimalToString(value.getCashoutMax());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                _tmp = PaymentMethodDaoImpl.this.converters.fromBigDecimalToString(value.getCashinMaxCommission());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp);
                }
                _tmp = PaymentMethodDaoImpl.this.converters.fromBigDecimalToString(value.getCashinStaticCommission());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                // The two commission rates are plain strings bound directly, unlike the decimal
                // amounts next to them, which go through the converter.
                if (value.getCashinCommissionRate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getCashinCommissionRate());
                }
                _tmp = PaymentMethodDaoImpl.this.converters.fromBigDecimalToString(value.getCashoutMaxCommission());
                if (_tmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp);
                }
                if (value.getCashoutCommissionRate() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getCashoutCommissionRate());
                }
                _tmp = PaymentMethodDaoImpl.this.converters.fromBigDecimalToString(value.getCashoutMin());
                if (_tmp == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp);
                }
                if (value.getFiatSymbol() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getFiatSymbol());
                }
                _tmp = PaymentMethodDaoImpl.this.converters.fromBigDecimalToString(value.getCashinDailyConsumption());
                if (_tmp == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp);
                }
                _tmp = PaymentMethodDaoImpl.this.converters.fromBigDecimalToString(value.getCashinDailyMax());
                if (_tmp == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp);
                }
            }

            @Override
            public String createQuery() {
                // A row that clashes with a primary key or unique constraint replaces the stored
                // one, so inserting an existing entity again overwrites it.
                return "INSERT OR REPLACE INTO `PaymentMethod` (`id`,`gateway`,`cashinable`,`cashoutable`,`cashinMin`,`cashoutStaticCommission`,`cashinMax`,`cashoutMax`,`cashinMaxCommission`,`cashinStaticCommission`,`cashinCommissionRate`,`cashoutMaxCommission`,`cashoutCommissionRate`,`cashoutMin`,`fiatSymbol`,`cashinDailyConsumption`,`cashinDailyMax`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        });
        this.deleteAdapter = new PaymentMethodDeleteAll(database);
    }

    // Writes the whole list in one transaction. If any entity fails to bind or insert,
    // endTransaction runs without the success mark and none of the rows are kept. An empty list
    // commits an empty transaction.
    @Override
    public Object insertAll(List<PaymentMethod> offers, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public kotlin.Unit call() throws Exception {
                PaymentMethodDaoImpl.this.database.beginTransaction();

                try {
                    PaymentMethodDaoImpl.this.insertAdapter.insert(offers);
                    PaymentMethodDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PaymentMethodDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public kotlin.Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released only after
                // endTransaction. This returns it to the adapter for the next call even when the
                // delete throws.
                androidx.sqlite.db.SupportSQLiteStatement _stmt = PaymentMethodDaoImpl.this.deleteAdapter.acquire();
                PaymentMethodDaoImpl.this.database.beginTransaction();

                try {
                    _stmt.executeUpdateDelete();
                    PaymentMethodDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PaymentMethodDaoImpl.this.database.endTransaction();
                    PaymentMethodDaoImpl.this.deleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    // Builds a live query for rows whose fiatSymbol equals a fixed literal bound here. From this
    // point PaymentMethodQuery owns the statement, and this method does not release it.
    @Override
    public LiveData getPaymentMethods() {
        String _sql = "SELECT * FROM PaymentMethod WHERE fiatSymbol = ?";
        androidx.room.RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
        statement.bindString(1, "IRR");
        // Observers are registered on the PaymentMethod table, so any committed change to it,
        // including insertAll or deleteAll, makes Room call PaymentMethodQuery again. The false
        // flag runs that query outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"PaymentMethod"}, false, new PaymentMethodQuery(this, statement));
    }
}
