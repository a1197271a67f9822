/*
 * Callback set as the toggle manager's listener by the total-assets view; when invoked, it copies
 * the view's two cached strings into the title and subtitle fields, and uses the Boolean argument
 * only to unbox it.
 */
package app.telrenex.ui;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RefreshTotalAssetsAction extends Lambda implements Function1 {
   public final TelreNexTotalAssetsView view;

   public RefreshTotalAssetsAction(TelreNexTotalAssetsView view) {
      super(1);
      this.view = view;
   }

   @Override
   public final Object invoke(Object value) {
      ((Boolean) value).booleanValue();
      this.view.binding.titleText.setText((CharSequence)this.view.totalAssetInMainFiatText);
      this.view.binding.subtitleText.setText((CharSequence)this.view.totalAssetInSecondaryText);
      return Unit.INSTANCE;
   }
}
