/*
 * ParseApiResult subclass holding the referral API and user settings. Its clearSession override
 * does no work and returns Unit.INSTANCE at once, so the call never suspends.
 */
package app.referral;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class UserSessionResult extends ParseApiResult {
    public final ReferralApi referralApi;

    public final UserSettings userSettings;

    public UserSessionResult(ReferralApi apiService, UserSettings userSettings) {
        // Only apiService is null-checked; userSettings is stored as given.
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.referralApi = apiService;
        this.userSettings = userSettings;
    }

    @Override
    public final Object clearSession(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
