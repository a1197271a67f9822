/*
 * Room DAO for TicketDepartment rows. insertAll writes departments through the insertion adapter,
 * getAll reads every row, and deleteAllExcept removes rows whose id is not in a given list. Each
 * method passes a Callable to CoroutinesRoom.execute and returns its suspend result. Both writes
 * run inside begin, setTransactionSuccessful and end, so an exception before the success mark
 * rolls the write back. Running insertAll and then deleteAllExcept with the same ids leaves
 * exactly that set stored.
 */
package support.ticketing.datasource;

import android.database.Cursor;
import android.os.CancellationSignal;

import io.nordadex.stadroid.more.model.TicketDepartment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.util.CursorUtil;
import kotlin.Unit;
import androidx.room.util.StringUtil;

public final class TicketDepartmentDao_Impl implements TicketDepartmentDao {
    public final RoomDatabase db;
    public final TicketDepartmentInsertionAdapter insertionAdapter;

    public TicketDepartmentDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new TicketDepartmentInsertionAdapter(database);
        new AtomicBoolean(false);
    }

    @Override
    public final Object insertAll(final TicketDepartment[] departments, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // true marks the work as a write transaction for CoroutinesRoom; the explicit transaction
        // inside commits only if insert returns normally.
        return CoroutinesRoom.execute(this.db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                TicketDepartmentDao_Impl.this.db.beginTransaction();
                try {
                    // A row whose id already exists is replaced, because the adapter's statement
                    // is INSERT OR REPLACE.
                    TicketDepartmentDao_Impl.this.insertionAdapter.insert(departments);
                    TicketDepartmentDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TicketDepartmentDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAll(kotlin.coroutines.Continuation<? super List<TicketDepartment>> continuation) {
        // The pooled query is acquired before the callable runs and released in finally, after the
        // cursor is closed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM TicketDepartment", 0);
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable<List<TicketDepartment>>() {
            @Override
            public List<TicketDepartment> call() throws Exception {
                Cursor query = TicketDepartmentDao_Impl.this.db.query(acquire, (CancellationSignal) null);
                try {
                    // Column lookups throw if id or title is missing from the result; id is read
                    // as a long, and a null title stays null.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                    // The cursor count sizes the list up front; an empty table yields an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new TicketDepartment(query.getLong(idIndex), query.isNull(titleIndex) ? null : query.getString(titleIndex)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAllExcept(final List<Long> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                StringBuilder sql = new StringBuilder("DELETE FROM TicketDepartment WHERE id NOT IN (");
                // One placeholder per id. With an empty list SQLite treats NOT IN () as true, so
                // every row is deleted.
                StringUtil.appendPlaceholders(sql, list.size());
                sql.append(")");
                androidx.sqlite.db.SupportSQLiteStatement compileStatement = TicketDepartmentDao_Impl.this.db.compileStatement(sql.toString());
                // Bind indexes start at 1. A null id binds SQL NULL; a NULL in the list makes NOT
                // IN yield NULL for non-listed rows, so none of them are deleted.
                int index = 1;
                for (Long id : list) {
                    if (id == null) {
                        compileStatement.bindNull(index);
                    } else {
                        compileStatement.bindLong(index, id.longValue());
                    }
                    index++;
                }
                // The statement is compiled and bound before the transaction begins; only its
                // execution runs inside it.
                TicketDepartmentDao_Impl.this.db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    TicketDepartmentDao_Impl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TicketDepartmentDao_Impl.this.db.endTransaction();
                }
            }
        }, continuation);
    }
}
