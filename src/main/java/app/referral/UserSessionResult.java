package app.referral;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import nv.Unit;

import py.Intrinsics;

import rv.Continuation;

public final class UserSessionResult extends ParseApiResult {
    public final ReferralApi referralApi;

    public final UserSettings userSettings;

    /**
     * apiService must be non-null, while userSettings is stored without any check.
     */
    public UserSessionResult(ReferralApi apiService, UserSettings userSettings) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.referralApi = apiService;
        this.userSettings = userSettings;
    }

    @Override
    public final Object clearSession(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
