/*
 * Clears the local session. It drops the stored JWT, clears the saved show-message setting,
 * submits a logged-out analytics event and calls dm.m_2.f(), then finishes at once with Unit.
 */
package app.session2;

import app.ui4.AnalyticsEvent;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SessionClearer extends ParseApiResult {
    public final SplashApi apiService;
    public final UserSettings userSettings;

    public SessionClearer(SplashApi splashApi, UserSettings userSettings) {
        this.apiService = splashApi;
        this.userSettings = userSettings;
    }

    @Override
    public final Object clearSession(Continuation<? super Unit> continuation) {
        // Every step runs synchronously without suspending, so the continuation is never used.
        this.userSettings.saveJwtToken(null);
        this.userSettings.clearShowMessage();
        AnalyticsEvent.UserLoggedOut.INSTANCE.submitEvent();
        dm.m_2.f();
        return Unit.INSTANCE;
    }
}
