/*
 * ParseApiResult subclass that keeps a CharityApi and UserSettings. Its clearSession override
 * returns Unit.INSTANCE at once, without suspending or using either field.
 */
package charity.remote;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class SessionClearer extends ParseApiResult {

  public final CharityApi apiService;

  public final UserSettings userSettings;

  public SessionClearer( CharityApi apiService, UserSettings userSettings) {
    super();
    // Only apiService is null-checked; userSettings is stored as given.
    Intrinsics.checkNotNullParameter(
        apiService,
        "apiService");
    this.apiService = apiService;
    this.userSettings = userSettings;
  }

  @Override
  public final Object clearSession( Continuation<? super Unit> $completion) {
    return Unit.INSTANCE;
  }
}
