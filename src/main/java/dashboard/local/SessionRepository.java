package dashboard.local;

import app.dashboard.DashboardApi;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import nv.m_2;

import py.b0_2;

import rv.d_2;

public final class SessionRepository extends ParseApiResult {
    public final DashboardApi apiService;
    public final UserSettings userSettings;

    public SessionRepository(DashboardApi dashboardApi, UserSettings userSettings) {
        b0_2.h(dashboardApi, "apiService");
        this.apiService = dashboardApi;
        this.userSettings = userSettings;
    }

    @Override
    public Object clearSession(d_2<? super m_2> continuation) {
        return m_2.a;
    }
}
