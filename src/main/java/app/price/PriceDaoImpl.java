/*
 * Room data-access code for Price rows. Each suspend method wraps its SQL work in a Callable and
 * passes it to CoroutinesRoom.execute, which runs it on Room's executor and resumes the
 * continuation with the result. The two writes, insert and the symbol-based delete, run inside an
 * explicit begin/setSuccessful/end transaction, so a failure rolls the change back. The shared
 * Converters instance turns BigDecimal fields into strings and Date into a long timestamp when
 * writing, and back again in getPrices, so the two directions must stay symmetric.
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
import io.nordadex.stadroid.wallet.data.model.Price;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PriceDaoImpl implements PriceDao {
   public final RoomDatabase database;
   public final EntityInsertionAdapter<Price> insertAdapter;
   public final Converters converters = new Converters();

   public PriceDaoImpl(RoomDatabase database) {
      this.database = database;
      // Built once so the compiled INSERT OR REPLACE statement can be reused across inserts.
      this.insertAdapter = new PriceDaoImpl.PriceInsertAdapter(database);
      new AtomicBoolean(false);
   }

   @Override
   public final Object insert(final Price price, Continuation<? super Unit> continuation) {
      // false means Room adds no transaction of its own; the callable opens one itself.
      return CoroutinesRoom.execute(this.database, false, new Callable<Unit>() {
         public Unit call() throws Exception {
            PriceDaoImpl.this.database.beginTransaction();

            Unit unit;
            try {
               PriceDaoImpl.this.insertAdapter.insert(price);
               PriceDaoImpl.this.database.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               // Runs even when insert throws; the change commits only if setTransactionSuccessful
               // ran, otherwise it is rolled back and the exception reaches the calling coroutine.
               PriceDaoImpl.this.database.endTransaction();
            }

            return unit;
         }
      }, continuation);
   }

   /**
    * Deletes every Price row whose currencySymbol is not in symbols, so [BTC, ETH] leaves only
    * rows with those two symbols.
    */
   @Override
   public final Object deleteBySymbols(final List<String> symbols, Continuation<? super Unit> continuation) {
      return CoroutinesRoom.execute(this.database, false, new Callable<Unit>() {
         public Unit call() throws Exception {
            // The SQL is built on each call because the placeholder count follows the list size:
            // two symbols give NOT IN (?,?).
            StringBuilder _stringBuilder = new StringBuilder("DELETE FROM Price WHERE currencySymbol NOT IN (");
            int _inputSize = symbols.size();
            androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
            _stringBuilder.append(")");
            String _sql = _stringBuilder.toString();
            SupportSQLiteStatement _stmt = PriceDaoImpl.this.database.compileStatement(_sql);
            // SQLite bind indexes start at 1 and follow the order of the placeholders.
            int _argIndex = 1;
            Iterator<String> iterator = symbols.iterator();

            while(iterator.hasNext()) {
               String _item = (String)iterator.next();
               // A null symbol is bound as SQL NULL; under SQL's NOT IN rules a NULL in the list
               // means the condition is never true, so then no row is deleted.
               if (_item == null) {
                  _stmt.bindNull(_argIndex);
               } else {
                  _stmt.bindString(_argIndex, _item);
               }

               ++_argIndex;
            }

            // Binding happens before the transaction opens; only the execution runs inside it, so
            // the delete commits or rolls back as one step.
            PriceDaoImpl.this.database.beginTransaction();

            Unit unit;
            try {
               _stmt.executeUpdateDelete();
               PriceDaoImpl.this.database.setTransactionSuccessful();
               unit = Unit.INSTANCE;
            } finally {
               PriceDaoImpl.this.database.endTransaction();
            }

            return unit;
         }
      }, continuation);
   }

   /**
    * Reads all Price rows sorted by currencySymbol ascending; an empty table yields an empty list.
    */
   @Override
   public final Object getPrices(Continuation<? super List<Price>> continuation) {
      // The second argument is the bind-argument count, zero because this query has no
      // placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Price ORDER BY currencySymbol ASC", 0);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<Price>>() {
         public List<Price> call() throws Exception {
            Cursor _cursor = PriceDaoImpl.this.database.query(_statement, (CancellationSignal)null);

            ArrayList prices;
            try {
               // Column positions are resolved by name once, before the loop;
               // getColumnIndexOrThrow throws if any column is missing.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "currencySymbol");
               int _cursorIndexOfCriterionCurrencySymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "criterionCurrencySymbol");
               int _cursorIndexOfTicker = CursorUtil.getColumnIndexOrThrow(_cursor, "ticker");
               int _cursorIndexOfSwing = CursorUtil.getColumnIndexOrThrow(_cursor, "swing");
               int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
               ArrayList _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  long _tmpId = _cursor.getLong(_cursorIndexOfId);
                  String _tmpCurrencySymbol;
                  // Each nullable column is checked first so that a SQL NULL becomes a Java null.
                  if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
                     _tmpCurrencySymbol = null;
                  } else {
                     _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrencySymbol);
                  }

                  String _tmpCriterionCurrencySymbol;
                  if (_cursor.isNull(_cursorIndexOfCriterionCurrencySymbol)) {
                     _tmpCriterionCurrencySymbol = null;
                  } else {
                     _tmpCriterionCurrencySymbol = _cursor.getString(_cursorIndexOfCriterionCurrencySymbol);
                  }

                  String _tmp;
                  if (_cursor.isNull(_cursorIndexOfTicker)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfTicker);
                  }

                  // ticker and swing are stored as text and rebuilt as BigDecimal by the
                  // converter; _tmp is reused for both.
                  BigDecimal _tmpTicker = PriceDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                  if (_cursor.isNull(_cursorIndexOfSwing)) {
                     _tmp = null;
                  } else {
                     _tmp = _cursor.getString(_cursorIndexOfSwing);
                  }

                  BigDecimal _tmpSwing = PriceDaoImpl.this.converters.fromStringToBigDecimal(_tmp);
                  Long _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                     _tmp_1 = null;
                  } else {
                     _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                  }

                  // createdAt is stored as a long timestamp and turned back into a Date.
                  Date _tmpCreatedAt = PriceDaoImpl.this.converters.fromTimestamp(_tmp_1);
                  Price _item = new Price(_tmpId, _tmpCurrencySymbol, _tmpCriterionCurrencySymbol, _tmpTicker, _tmpSwing, _tmpCreatedAt);
                  _result.add(_item);
               }

               prices = _result;
            } finally {
               // Runs even on an exception: the cursor is closed and the query object goes back to
               // Room's pool, so _statement must not be used after this.
               _cursor.close();
               _statement.release();
            }

            return prices;
         }
      }, continuation);
   }

   /**
    * Binds one Price into the INSERT OR REPLACE statement, so a row that clashes on a primary or
    * unique key is replaced rather than rejected.
    */
   private final class PriceInsertAdapter extends EntityInsertionAdapter<Price> {
      PriceInsertAdapter(RoomDatabase database) {
         super(database);
      }

      @Override
      public final String createQuery() {
         return "INSERT OR REPLACE INTO `Price` (`id`,`currencySymbol`,`criterionCurrencySymbol`,`ticker`,`swing`,`createdAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public final void bind(SupportSQLiteStatement stmt, Price value) {
         // Bind positions 1 to 6 must follow the column order listed in createQuery.
         stmt.bindLong(1, value.getId());
         if (value.getCurrencySymbol() == null) {
            stmt.bindNull(2);
         } else {
            stmt.bindString(2, value.getCurrencySymbol());
         }

         if (value.getCriterionCurrencySymbol() == null) {
            stmt.bindNull(3);
         } else {
            stmt.bindString(3, value.getCriterionCurrencySymbol());
         }

         // Uses the same converters that getPrices uses to parse the text back.
         String _tmp = PriceDaoImpl.this.converters.fromBigDecimalToString(value.getTicker());
         if (_tmp == null) {
            stmt.bindNull(4);
         } else {
            stmt.bindString(4, _tmp);
         }

         _tmp = PriceDaoImpl.this.converters.fromBigDecimalToString(value.getSwing());
         if (_tmp == null) {
            stmt.bindNull(5);
         } else {
            stmt.bindString(5, _tmp);
         }

         // A null date is stored as NULL, which getPrices checks for on createdAt.
         Long _tmpTimestamp = PriceDaoImpl.this.converters.dateToTimestamp(value.getCreatedAt());
         if (_tmpTimestamp == null) {
            stmt.bindNull(6);
         } else {
            stmt.bindLong(6, _tmpTimestamp);
         }

      }
   }
}
