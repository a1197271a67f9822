/*
 * Stores, reads and clears UserVerificationStatus rows through Room. An insertion adapter writes a
 * status's step and module, getStatus reads back only the first row, and deleteAll clears the
 * table with a shared statement. Writes run inside a transaction opened within
 * CoroutinesRoom.execute, while the read runs outside it. The adapters are built once in the
 * constructor and reused by each call.
 */
package app.profile.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import io.nordadex.stadroid.profile.data.model.UserVerificationStatus;

import kotlin.Unit;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UserVerificationStatusDaoImpl implements UserVerificationStatusDao {
    public final RoomDatabase __db;
    public final UserVerificationStatusDeleteAllAdapter __preparedStmtOfDeleteAll;
    public final UserVerificationStatusInsertionAdapter __insertionAdapterOfUserVerificationStatus;

    /**
     * Both adapters capture the same database, so their statements run inside the transactions
     * these methods open on __db.
     */
    public UserVerificationStatusDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfUserVerificationStatus = new UserVerificationStatusInsertionAdapter(db);
        this.__preparedStmtOfDeleteAll = new UserVerificationStatusDeleteAllAdapter(db);
    }

    /**
     * Writes one status inside its own transaction; a throwing insert never reaches
     * setTransactionSuccessful, so endTransaction rolls it back.
     */
    @Override // app.profile.data.UserVerificationStatusDao
    public Object insert(UserVerificationStatus userVerificationStatus, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                UserVerificationStatusDaoImpl.this.__db.beginTransaction();
                try {
                    UserVerificationStatusDaoImpl.this.__insertionAdapterOfUserVerificationStatus.insert(userVerificationStatus);
                    UserVerificationStatusDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserVerificationStatusDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the first status row, or null when the table is empty.
     */
    @Override // app.profile.data.UserVerificationStatusDao
    public Object getStatus(Continuation<? super UserVerificationStatus> continuation) {
        // The query has no LIMIT, but only the first row is read, so any further rows are ignored.
        // SQLite matches table names case-insensitively, so this lower-case name refers to the
        // same table the insertion adapter writes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM userverificationstatus", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<UserVerificationStatus>() {
            @Override // java.util.concurrent.Callable
            public UserVerificationStatus call() throws Exception {
                UserVerificationStatus _result;
                Cursor _cursor = UserVerificationStatusDaoImpl.this.__db.query(_statement, null);
                try {
                    int _cursorIndexOfStep = CursorUtil.getColumnIndexOrThrow(_cursor, "step");
                    int _cursorIndexOfModule = CursorUtil.getColumnIndexOrThrow(_cursor, "module");
                    if (_cursor.moveToFirst()) {
                        // A NULL step stays null instead of becoming 0, and a NULL module stays
                        // null.
                        _result = new UserVerificationStatus(_cursor.isNull(_cursorIndexOfStep) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfStep)), _cursor.isNull(_cursorIndexOfModule) ? null : _cursor.getString(_cursorIndexOfModule));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Empties the status table in a transaction using the shared prepared statement.
     */
    @Override // app.profile.data.UserVerificationStatusDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                // The shared statement is returned in the finally block after the transaction
                // ends, so it stays reusable even when execution throws.
                SupportSQLiteStatement stmt = UserVerificationStatusDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                UserVerificationStatusDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    UserVerificationStatusDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserVerificationStatusDaoImpl.this.__db.endTransaction();
                    UserVerificationStatusDaoImpl.this.__preparedStmtOfDeleteAll.release(stmt);
                }
            }
        }, continuation);
    }
}
