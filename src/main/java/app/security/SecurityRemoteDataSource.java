/*
 * Remote data source that holds a security log service and the user settings. Its clearSession is
 * a suspending call that completes at once with Unit.
 */
package app.security;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class SecurityRemoteDataSource extends ParseApiResult {
   public final SecurityLogService apiService;
   public final UserSettings settings;

   public SecurityRemoteDataSource(SecurityLogService apiService, UserSettings settings) {
      super();
      this.apiService = apiService;
      this.settings = settings;
   }

   @Override
   public final Object clearSession(Continuation<? super Unit> $completion) {
      // Returning Unit directly means the coroutine never suspends. Neither apiService nor
      // settings is used here.
      return Unit.INSTANCE;
   }
}
