/*
 * Repository that holds an API service and user settings; its clearSession override returns Unit
 * directly, so it completes without suspending.
 */
package app.session6;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class ParseSessionRepository extends ParseApiResult {
    public final GiftCardApi apiService;
    public final UserSettings userSettings;

    public ParseSessionRepository(GiftCardApi apiService, UserSettings userSettings) {
        // Only the API service is null-checked, so the user settings may be null.
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
        this.userSettings = userSettings;
    }

    @Override
    public Object clearSession(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
