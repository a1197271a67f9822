/*
 * Holds a PortfolioApi and UserSettings given at construction, and overrides clearSession from
 * ParseApiResult so that it returns Unit at once without touching either field.
 */
package app.auth;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ApiSessionManager extends ParseApiResult {
    public final PortfolioApi apiService;
    public final UserSettings settings;

    public ApiSessionManager(PortfolioApi apiService, UserSettings settings) {
        // Only apiService is null-checked here; settings may arrive as null.
        Intrinsics.checkNotNullParameter(apiService, "apiService");

        this.apiService = apiService;
        this.settings = settings;
    }

    @Override
    public final Object clearSession(Continuation<? super Unit> $completion) {
        return Unit.INSTANCE;
    }
}
