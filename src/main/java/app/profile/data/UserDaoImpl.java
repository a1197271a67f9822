/*
 * Stores and loads User rows through Room: writes go through one insertion adapter and reads come
 * back through getUser. The adapter's bind method lays a User across 20 columns, including four
 * embedded country columns and two dates that pass through the shared Converters instance. getUser
 * reads those columns back in the same layout. Every write opens its own transaction inside
 * CoroutinesRoom.execute and rolls back if the statement throws. The insertion adapter and the
 * delete-all statement are built once in the constructor and reused by every call, so their SQL
 * must stay in step with the column reads in getUser.
 */
package app.profile.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import io.nordadex.stadroid.data.model.Converters;
import io.nordadex.stadroid.profile.data.model.Country;
import io.nordadex.stadroid.profile.data.model.User;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import kotlin.coroutines.Continuation;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.util.StringUtil;

public final class UserDaoImpl implements UserDao {
    /**
     * One instance serves both directions: dateToTimestamp when binding createdAt and modifiedAt,
     * fromTimestamp when reading them back, so a stored date round-trips only if the two
     * conversions agree.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase __db;
    /**
     * Built once with a fixed INSERT statement, so each insert call only rebinds values instead of
     * recompiling SQL.
     */
    public final EntityInsertionAdapter __insertionAdapterOfUser;
    /**
     * Shared statement that empties the User table; deleteAll acquires it per call and must
     * release it afterwards so later calls can reuse it.
     */
    public final UserDeleteAllAdapter __preparedStmtOfDeleteAll;

    /**
     * Both adapters capture the same database, so their statements run on the connection and
     * transaction that the DAO methods open on __db.
     */
    public UserDaoImpl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfUser = new EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // The 20 placeholders map one-to-one onto bind indexes 1 to 20 in column order, so
                // adding a column means changing the column list, the placeholder count and bind
                // together. OR REPLACE makes a row that clashes with an existing one on a key or
                // unique constraint overwrite it instead of failing.
                return "INSERT OR REPLACE INTO `User` (`id`,`email`,`phone`,`type`,`isEmailVerified`,`isEvidenceVerified`,`hasSecondFactor`,`isPhoneVerified`,`isActive`,`isOnboardingCompleted`,`invitationCode`,`createdAt`,`modifiedAt`,`tierName`,`referralCode`,`state`,`country_id`,`country_name`,`country_phonePrefix`,`country_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Object item) {
                // The adapter is typed on Object, so a non-User item fails here with
                // ClassCastException before anything is bound.
                User value = (User) item;
                // id is a primitive long and is always bound, never NULL.
                stmt.bindLong(1, value.getId());
                if (value.getEmail() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEmail());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhone());
                }
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                // Flags are stored as 1 or 0; getUser treats any non-zero value as true, so a
                // stored 1 reads back as true and 0 as false.
                stmt.bindLong(5, value.isEmailVerified() ? 1 : 0);
                stmt.bindLong(6, value.isEvidenceVerified() ? 1 : 0);
                stmt.bindLong(7, value.getHasSecondFactor() ? 1 : 0);
                stmt.bindLong(8, value.isPhoneVerified() ? 1 : 0);
                stmt.bindLong(9, value.isActive() ? 1 : 0);
                stmt.bindLong(10, value.isOnboardingCompleted() ? 1 : 0);
                if (value.getInvitationCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getInvitationCode());
                }
                // The converter's Long result decides the binding: null becomes SQL NULL in column
                // 12, otherwise the number is stored as an integer.
                Long _tmp = UserDaoImpl.this.converters.dateToTimestamp(value.getCreatedAt());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, _tmp.longValue());
                }
                Long _tmp2 = UserDaoImpl.this.converters.dateToTimestamp(value.getModifiedAt());
                if (_tmp2 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, _tmp2.longValue());
                }
                if (value.getTierName() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getTierName());
                }
                if (value.getReferralCode() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getReferralCode());
                }
                if (value.getState() == null) {
                    stmt.bindNull(16);
                } else {
                    // state is a nullable Integer widened to long; a null state stays NULL and
                    // getUser reads it back as null rather than 0.
                    stmt.bindLong(16, (long) value.getState().intValue());
                }
                // Embedded country columns are all bound as null when there is no country
                Country _tmpCountry = value.getCountry();
                if (_tmpCountry != null) {
                    // A present country always gets a non-null id here, so its row is never
                    // mistaken for an absent country. For example, a Country with id 5 and no
                    // name, prefix or code is stored as 5, NULL, NULL, NULL and read back as a
                    // Country with id 5.
                    stmt.bindLong(17, _tmpCountry.getId());
                    if (_tmpCountry.getName() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpCountry.getName());
                    }
                    if (_tmpCountry.getPhonePrefix() == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmpCountry.getPhonePrefix());
                    }
                    if (_tmpCountry.getCode() == null) {
                        stmt.bindNull(20);
                    } else {
                        stmt.bindString(20, _tmpCountry.getCode());
                    }
                } else {
                    // These four NULLs are exactly the pattern getUser maps back to a null
                    // country.
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                    stmt.bindNull(20);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new UserDeleteAllAdapter(db);
    }

    /**
     * The Continuation parameter makes this the Java form of a suspending call: the returned
     * Object is either Unit or a marker that the call suspended. The true flag asks Room to run
     * the block in its transaction context.
     */
    @Override // app.profile.data.UserDao
    public Object insert(User user, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                // The transaction must begin before the insert so that setTransactionSuccessful is
                // reached only when the insert does not throw. endTransaction in finally then
                // commits or rolls back.
                UserDaoImpl.this.__db.beginTransaction();
                try {
                    UserDaoImpl.this.__insertionAdapterOfUser.insert(user);
                    UserDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Removes every stored user whose email is not in the given list. The SQL is built per call
     * because the number of placeholders depends on the list size.
     */
    @Override // app.profile.data.UserDao
    public Object deleteUsersNotIn(List<String> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                // For a list of "a@x" and "b@x" this builds DELETE FROM User WHERE email NOT IN
                // (?,?) and binds the two emails at indexes 1 and 2. An empty list yields NOT IN
                // (), which SQLite treats as true for every row, so all users are deleted. With a
                // non-empty list, rows whose email is NULL are kept, because the comparison yields
                // NULL rather than true.
                StringBuilder _stringBuilder = new StringBuilder("DELETE FROM User WHERE email NOT IN (");
                StringUtil.appendPlaceholders(_stringBuilder, list.size());
                _stringBuilder.append(")");
                SupportSQLiteStatement _stmt = UserDaoImpl.this.__db.compileStatement(_stringBuilder.toString());
                // SQLite parameter indexes start at 1, and each list element takes the next index
                // in iteration order.
                int _argIndex = 1;
                for (String _item : list) {
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // The statement is compiled and bound before the transaction starts; only its
                // execution is inside it, so a failure during execution rolls back the delete.
                UserDaoImpl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    UserDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Empties the User table in a transaction using the shared prepared statement.
     */
    @Override // app.profile.data.UserDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable() {
            @Override // java.util.concurrent.Callable
            public final Object call() throws Exception {
                // acquire hands out the shared statement, and release in the finally block returns
                // it. The release must still run when execution throws, or later calls could not
                // reuse the statement.
                SupportSQLiteStatement stmt = UserDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                UserDaoImpl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    UserDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    UserDaoImpl.this.__db.endTransaction();
                    UserDaoImpl.this.__preparedStmtOfDeleteAll.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * Returns the first user row or null when the table is empty. The query asks for a single row,
     * so any other rows are never read.
     */
    @Override // app.profile.data.UserDao
    public Object getUser(Continuation<? super User> continuation) {
        // The query object comes from Room's pool with zero arguments and goes back to the pool in
        // the finally block once the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM User LIMIT 1", 0);
        // The false flag runs this as a plain read, outside Room's transaction context. The
        // CancellationSignal ties the call to cancellation of the calling coroutine.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<User>() {
            @Override // java.util.concurrent.Callable
            public User call() throws Exception {
                User _result;
                boolean _tmpIsEmailVerified;
                boolean _tmpIsEvidenceVerified;
                boolean _tmpHasSecondFactor;
                boolean _tmpIsPhoneVerified;
                boolean _tmpIsActive;
                boolean _tmpIsOnboardingCompleted;
                String _tmpInvitationCode;
                Date _tmpCreatedAt;
                Date _tmpModifiedAt;
                String _tmpTierName;
                String _tmpReferralCode;
                Integer _tmpState;
                Country _tmpCountry;
                Cursor _cursor = UserDaoImpl.this.__db.query(_statement, null);
                try {
                    // Columns are located by name, so a schema that lacks any of these 20 columns
                    // makes the read throw here, before any row is examined.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                    int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfIsEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailVerified");
                    int _cursorIndexOfIsEvidenceVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isEvidenceVerified");
                    int _cursorIndexOfHasSecondFactor = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSecondFactor");
                    int _cursorIndexOfIsPhoneVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "isPhoneVerified");
                    int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
                    int _cursorIndexOfIsOnboardingCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnboardingCompleted");
                    int _cursorIndexOfInvitationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "invitationCode");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
                    int _cursorIndexOfTierName = CursorUtil.getColumnIndexOrThrow(_cursor, "tierName");
                    int _cursorIndexOfReferralCode = CursorUtil.getColumnIndexOrThrow(_cursor, "referralCode");
                    int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
                    int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
                    int _cursorIndexOfCountryPhonePrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "country_phonePrefix");
                    int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    // moveToFirst is false on an empty result, which sends control to the null
                    // result below.
                    if (_cursor.moveToFirst()) {
                        // id is read without a null check, matching the insert side, which always
                        // binds it.
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
                        String _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
                        String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                        if (_cursor.getInt(_cursorIndexOfIsEmailVerified) != 0) {
                            _tmpIsEmailVerified = true;
                        } else {
                            _tmpIsEmailVerified = false;
                        }
                        if (_cursor.getInt(_cursorIndexOfIsEvidenceVerified) != 0) {
                            _tmpIsEvidenceVerified = true;
                        } else {
                            _tmpIsEvidenceVerified = false;
                        }
                        if (_cursor.getInt(_cursorIndexOfHasSecondFactor) != 0) {
                            _tmpHasSecondFactor = true;
                        } else {
                            _tmpHasSecondFactor = false;
                        }
                        if (_cursor.getInt(_cursorIndexOfIsPhoneVerified) != 0) {
                            _tmpIsPhoneVerified = true;
                        } else {
                            _tmpIsPhoneVerified = false;
                        }
                        if (_cursor.getInt(_cursorIndexOfIsActive) != 0) {
                            _tmpIsActive = true;
                        } else {
                            _tmpIsActive = false;
                        }
                        if (_cursor.getInt(_cursorIndexOfIsOnboardingCompleted) != 0) {
                            _tmpIsOnboardingCompleted = true;
                        } else {
                            _tmpIsOnboardingCompleted = false;
                        }
                        if (_cursor.isNull(_cursorIndexOfInvitationCode)) {
                            _tmpInvitationCode = null;
                        } else {
                            _tmpInvitationCode = _cursor.getString(_cursorIndexOfInvitationCode);
                        }
                        // A NULL column is passed on as a null Long, so fromTimestamp decides what
                        // an absent date becomes.
                        Long _tmp = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfCreatedAt));
                        _tmpCreatedAt = UserDaoImpl.this.converters.fromTimestamp(_tmp);
                        Long _tmp2 = _cursor.isNull(_cursorIndexOfModifiedAt) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfModifiedAt));
                        _tmpModifiedAt = UserDaoImpl.this.converters.fromTimestamp(_tmp2);
                        if (_cursor.isNull(_cursorIndexOfTierName)) {
                            _tmpTierName = null;
                        } else {
                            _tmpTierName = _cursor.getString(_cursorIndexOfTierName);
                        }
                        if (_cursor.isNull(_cursorIndexOfReferralCode)) {
                            _tmpReferralCode = null;
                        } else {
                            _tmpReferralCode = _cursor.getString(_cursorIndexOfReferralCode);
                        }
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmpState = null;
                        } else {
                            _tmpState = Integer.valueOf(_cursor.getInt(_cursorIndexOfState));
                        }
                        // The country is absent only when all of its columns are null
                        if (_cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfCountryPhonePrefix) && _cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountry = null;
                        } else {
                            // Once any country column is non-null, the country is rebuilt, with
                            // each nullable text column keeping its NULL as null.
                            _tmpCountry = new Country(_cursor.getLong(_cursorIndexOfCountryId), _cursor.isNull(_cursorIndexOfCountryName) ? null : _cursor.getString(_cursorIndexOfCountryName), _cursor.isNull(_cursorIndexOfCountryPhonePrefix) ? null : _cursor.getString(_cursorIndexOfCountryPhonePrefix), _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode));
                        }
                        // Arguments follow the User constructor's parameter order, which differs
                        // from the column order only by omitting the flattened country columns,
                        // passed here as one Country.
                        _result = new User(_tmpId, _tmpEmail, _tmpPhone, _tmpType, _tmpIsEmailVerified, _tmpIsEvidenceVerified, _tmpHasSecondFactor, _tmpIsPhoneVerified, _tmpIsActive, _tmpIsOnboardingCompleted, _tmpInvitationCode, _tmpCreatedAt, _tmpModifiedAt, _tmpTierName, _tmpReferralCode, _tmpState, _tmpCountry);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query object goes back to the pool, and both
                    // happen even when reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
