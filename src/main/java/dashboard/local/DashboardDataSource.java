/*
 * Holds the dashboard API service and the user settings as a ParseApiResult subclass, and its
 * clearSession finishes at once with Unit, clearing nothing.
 */
package dashboard.local;

import app.dashboard.DashboardApi;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class DashboardDataSource extends ParseApiResult {
    public final DashboardApi apiService;
    public final UserSettings userSettings;

    public DashboardDataSource(DashboardApi dashboardApi, UserSettings userSettings) {
        // Only the API service is null-checked, while userSettings is stored as given, null
        // included.
        Intrinsics.checkNotNullParameter(dashboardApi, "apiService");
        this.apiService = dashboardApi;
        this.userSettings = userSettings;
    }

    @Override
    public Object clearSession(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
