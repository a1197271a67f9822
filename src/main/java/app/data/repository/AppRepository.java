/*
 * Holds the settings store, the database, an IO dispatcher and remote and local ticket data
 * sources, and implements the inherited suspending session clear. Clearing removes the saved JWT
 * and the show-message flag, then wipes the database through a suspending call, and it completes
 * only when that wipe does.
 */
package app.data.repository;

import io.nordadex.stadroid.data.DbKt;
import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.data.StemeraldDatabase;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.coroutines.Continuation;

import support.ticketing.datasource.ParseApiRepository;
import support.ticketing.datasource.TicketDepartmentLocalDataSource;

public final class AppRepository extends ParseApiResult {
    public final UserSettings userSettings;
    public final StemeraldDatabase stemeraldDatabase;
    public final CoroutineDispatcher ioDispatcher;
    public final ParseApiRepository remoteDataSource;
    public final TicketDepartmentLocalDataSource localDataSource;

    /**
     * Every argument except userSettings is checked for null here; userSettings is stored as given
     * and is first dereferenced inside clearSession.
     */
    public AppRepository(UserSettings userSettings, StemeraldDatabase stemeraldDatabase, CoroutineDispatcher ioDispatcher, ParseApiRepository remoteDataSource, TicketDepartmentLocalDataSource localDataSource) {
        Intrinsics.checkNotNullParameter(stemeraldDatabase, "stemeraldDatabase");
        Intrinsics.checkNotNullParameter(ioDispatcher, "ioDispatcher");
        Intrinsics.checkNotNullParameter(remoteDataSource, "remoteDataSource");
        Intrinsics.checkNotNullParameter(localDataSource, "localDataSource");

        this.userSettings = userSettings;
        this.stemeraldDatabase = stemeraldDatabase;
        this.ioDispatcher = ioDispatcher;
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    @Override
    public final Object clearSession(Continuation<? super Unit> continuation) {
        // Settings are cleared before the wipe is started, so they are already gone even if the
        // wipe later suspends or throws.
        userSettings.saveJwtToken(null);
        userSettings.clearShowMessage();
        Object result = DbKt.wipeDb(stemeraldDatabase, continuation);
        // If the wipe suspends, the COROUTINE_SUSPENDED marker is handed up so the caller resumes
        // after the wipe finishes; otherwise the wipe finished in place and Unit is the result.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
