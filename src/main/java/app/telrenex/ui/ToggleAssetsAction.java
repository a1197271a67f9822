/*
 * Retry callback of the total-assets binding: each call flips the show-assets setting through the
 * view's UserSettings and throws if that object was never assigned.
 */
package app.telrenex.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleAssetsAction extends Lambda implements Function0 {
   public final TelreNexTotalAssetsView view;

   public ToggleAssetsAction(TelreNexTotalAssetsView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final Object invoke() {
      this.view.getUserSettings().toggleShowAssets();
      return Unit.INSTANCE;
   }
}
