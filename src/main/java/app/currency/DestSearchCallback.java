/*
 * Receives the chosen destination symbol, stores it in cryptoSymbol and requests a new rate. If
 * the destination field holds an amount, it re-applies that amount through
 * SwapFragment.reapplyAmount. It always returns Unit.
 */
package app.currency;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.exbito.app.R;

import io.nordadex.stadroid.swap.presentation.SwapFragment;
import kotlin.Unit;

public final class DestSearchCallback extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<String, Unit> {
   public final SwapFragment fragment;

   public DestSearchCallback(SwapFragment fragment) {
      super(1);
      this.fragment = fragment;
   }

   @Override
   public final Unit invoke(String value) {
      String it = (String) value;
      SwapFragment swapFragment = this.fragment;
      swapFragment.cryptoSymbol = it;
      View root = swapFragment.requireView();
      swapFragment.requestRate(root);
      CharSequence text = ((AppCompatEditText) this.fragment.findCachedView(R.id.input_dest_amount)).getText();
      // With an empty destination field there is nothing to recalculate, so only the rate request
      // happens.
      if (text != null && text.length() != 0) {
         this.fragment.requireView();
         SwapFragment.reapplyAmount(this.fragment);
      }

      return Unit.INSTANCE;
   }
}
