/*
 * Holds the banking API service and the user settings for session handling. Its session-clearing
 * step completes at once and returns the Kotlin unit value.
 */
package app.banking.remote;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class UserSessionRepository extends ParseApiResult {
    public final BankingApi apiService;
    public final UserSettings userSettings;

    public UserSessionRepository(BankingApi bankingApi, UserSettings userSettings) {
        // Only the API service is null-checked and throws a null-pointer exception if missing; the
        // settings may be null.
        Intrinsics.checkNotNullParameter(bankingApi, "apiService");
        this.apiService = bankingApi;
        this.userSettings = userSettings;
    }

    /**
     * Completes without suspending and reads neither field.
     */
    @Override
    public final Object clearSession(Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

}
