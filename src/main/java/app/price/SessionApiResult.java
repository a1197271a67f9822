/*
 * ParseApiResult subclass holding a WalletApi and a UserSettings; only apiService is null-checked.
 */
package app.price;

import app.wallet.api.WalletApi;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class SessionApiResult extends ParseApiResult {
   public final WalletApi apiService;
   public final UserSettings userSettings;

   public SessionApiResult(WalletApi apiService, UserSettings userSettings) {
      Intrinsics.checkNotNullParameter(apiService, "apiService");
      this.apiService = apiService;
      this.userSettings = userSettings;
   }

   /**
    * Completes at once with Unit and touches neither the API nor the settings, so this call clears
    * no session state.
    */
   @Override
   public final Object clearSession(Continuation<? super Unit> $completion) {
      return Unit.INSTANCE;
   }
}
