/*
 * Ends the local session: clears the saved JWT token and the stored show-message state, then wipes
 * the local database through a suspending call.
 */
package app.session5;

import io.nordadex.stadroid.data.DbKt;
import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.data.StemeraldDatabase;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

import app.security.SecurityRemoteDataSource;

public final class SessionCleaner extends ParseApiResult {
    public final StemeraldDatabase database;
    public final SecurityRemoteDataSource remoteDataSource;
    public final UserSettings userSettings;

    public SessionCleaner(SecurityRemoteDataSource remoteDataSource, StemeraldDatabase stemeraldDatabase, UserSettings userSettings) {
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        Intrinsics.checkNotNullParameter(stemeraldDatabase, "stemeraldDatabase");
        this.remoteDataSource = remoteDataSource;
        this.database = stemeraldDatabase;
        this.userSettings = userSettings;
    }

    @Override
    public Object clearSession(Continuation<? super Unit> continuation) {
        // The settings are cleared before the database wipe starts, so they are already gone even
        // if the wipe suspends or fails.
        this.userSettings.saveJwtToken(null);
        this.userSettings.clearShowMessage();
        Object wipeDb = DbKt.wipeDb(this.database, continuation);
        // When wipeDb suspends, its COROUTINE_SUSPENDED marker is passed up so the caller's
        // coroutine resumes once the wipe finishes. Otherwise the call has completed and Unit is
        // returned.
        if (wipeDb == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return wipeDb;
        }
        return Unit.INSTANCE;
    }
}
