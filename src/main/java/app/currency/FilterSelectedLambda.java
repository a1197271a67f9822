/*
 * Forwards the picked filter value to the fragment's onSelected callback when one is set, then
 * dismisses the filter fragment in every case and returns Unit.
 */
package app.currency;

import io.nordadex.stadroid.swap.presentation.SwapFilterFragment;
import kotlin.Unit;

public final class FilterSelectedLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final SwapFilterFragment fragment;

   public FilterSelectedLambda(SwapFilterFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      String it = (String) value;
      kotlin.jvm.functions.Function1<? super String, kotlin.Unit> onSelected = this.fragment.onSelected;
      if (onSelected != null) {
         onSelected.invoke(it);
      }

      this.fragment.dismiss();
      return Unit.INSTANCE;
   }
}
