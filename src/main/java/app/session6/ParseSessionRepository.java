package app.session6;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import nv.m_2;

import py.b0_2;

import rv.d_2;

/**
 * Repository that holds the API service and user settings.
 */
public final class ParseSessionRepository extends ParseApiResult {
    public final GiftCardApi apiService;
    public final UserSettings userSettings;

    public ParseSessionRepository(GiftCardApi apiService, UserSettings userSettings) {
        b0_2.h(apiService, "apiService");
        this.apiService = apiService;
        this.userSettings = userSettings;
    }

    /**
     * Returns at once, without calling the API or changing user settings.
     */
    @Override
    public Object clearSession(d_2<? super m_2> continuation) {
        return m_2.a;
    }
}
