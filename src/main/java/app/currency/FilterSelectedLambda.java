package app.currency;

import io.nordadex.stadroid.swap.presentation.SwapFilterFragment;

/**
 * Passes the chosen symbol to the fragment's onSelected callback, if one is set. The dialog is
 * dismissed even when no callback is set.
 */
public final class FilterSelectedLambda extends aw.k_2 implements zv.l_2 {
   public final SwapFilterFragment fragment;

   public FilterSelectedLambda(SwapFilterFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      String it = (String) value;
      zv.l_2<? super String, nv.m_2> onSelected = this.fragment.onSelected;
      if (onSelected != null) {
         onSelected.invoke(it);
      }

      this.fragment.dismiss();
      return nv.m_2.a;
   }
}
