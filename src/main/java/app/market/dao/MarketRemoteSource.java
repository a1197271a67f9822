/*
 * Keeps the MarketApi client and UserSettings for remote market calls. Only the API client is
 * rejected when null at construction; userSettings is stored as given.
 */
package app.market.dao;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import market.api.MarketApi;

public final class MarketRemoteSource extends ParseApiResult {
    public final MarketApi apiService;
    public final UserSettings userSettings;

    public MarketRemoteSource(
        MarketApi apiService,
        UserSettings userSettings
    ) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
        this.userSettings = userSettings;
    }

    /**
     * Completes at once with Unit, without suspending and without touching the API or the
     * settings.
     */
    @Override
    public final Object clearSession(Continuation<? super Unit> cont) {
        return Unit.INSTANCE;
    }
}
