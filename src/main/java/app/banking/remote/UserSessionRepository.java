package app.banking.remote;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import nv.m_2;

import rv.d_2;

import py.b0_2;

public final class UserSessionRepository extends ParseApiResult {
    public final BankingApi apiService;
    public final UserSettings userSettings;

    public UserSessionRepository(BankingApi bankingApi, UserSettings userSettings) {
        b0_2.h(bankingApi, "apiService");
        this.apiService = bankingApi;
        this.userSettings = userSettings;
    }

    /**
     * Does no work: returns at once without using apiService or userSettings, so calling it has no
     * side effect.
     */
    @Override
    public final Object clearSession(d_2<? super m_2> continuation) {
        return m_2.a;
    }

}
