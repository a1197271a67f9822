/*
 * Receives the chosen source symbol, stores it in fiatSymbol and requests a new rate. If the
 * source field holds an amount, it re-applies that amount through SwapFragment.reapplyAmount. It
 * then always refreshes the seek bar.
 */
package app.currency;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.exbito.app.R;

import io.nordadex.stadroid.swap.presentation.SwapFragment;
import kotlin.Unit;

public final class SourceSearchCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final SwapFragment fragment;

   public SourceSearchCallback(SwapFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      String it = (String) value;
      SwapFragment swapFragment = this.fragment;
      swapFragment.fiatSymbol = it;
      View root = swapFragment.requireView();
      swapFragment.requestRate(root);
      CharSequence text = ((AppCompatEditText) this.fragment.findCachedView(R.id.input_source_amount)).getText();
      if (text != null && text.length() != 0) {
         this.fragment.requireView();
         SwapFragment.reapplyAmount(this.fragment);
      }

      // Unlike the destination callback, the seek bar is refreshed even when the source field is
      // empty.
      View seekRoot = this.fragment.requireView();
      this.fragment.updateSeekBar(seekRoot);
      return Unit.INSTANCE;
   }
}
