package app.data.repository;

import io.nordadex.stadroid.data.DbKt;
import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.data.StemeraldDatabase;
import io.nordadex.stadroid.util.UserSettings;

import nv.m_2;

import py.b0_2;
import py.x_2;

import rv.d_2;

import support.ticketing.datasource.ParseApiRepository;
import support.ticketing.datasource.TicketDepartmentLocalDataSource;

/**
 * Holds the session data sources and wipes local session state on logout.
 */
public final class AppRepository extends ParseApiResult {
    public final UserSettings userSettings;
    public final StemeraldDatabase stemeraldDatabase;
    public final x_2 ioDispatcher;
    public final ParseApiRepository remoteDataSource;
    public final TicketDepartmentLocalDataSource localDataSource;

    public AppRepository(UserSettings userSettings, StemeraldDatabase stemeraldDatabase, x_2 ioDispatcher, ParseApiRepository remoteDataSource, TicketDepartmentLocalDataSource localDataSource) {
        b0_2.h(stemeraldDatabase, "stemeraldDatabase");
        b0_2.h(ioDispatcher, "ioDispatcher");
        b0_2.h(remoteDataSource, "remoteDataSource");
        b0_2.h(localDataSource, "localDataSource");

        this.userSettings = userSettings;
        this.stemeraldDatabase = stemeraldDatabase;
        this.ioDispatcher = ioDispatcher;
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    @Override
    public final Object clearSession(d_2<? super m_2> continuation) {
        userSettings.saveJwtToken(null);
        userSettings.clearShowMessage();
        Object result = DbKt.wipeDb(stemeraldDatabase, continuation);
        if (result == sv.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return m_2.a;
    }
}
