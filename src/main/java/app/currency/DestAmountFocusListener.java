/*
 * When the destination amount field loses focus and has text, rewrites the source field from the
 * view model's source amount. The amount is formatted for the source currency with trailing zeros
 * stripped, and a null amount clears the source text.
 */
package app.currency;

import app.banking.ui.StringUtilsKt;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.exbito.app.R;

import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;

public final class DestAmountFocusListener implements View.OnFocusChangeListener {
   public final View view;
   public final SwapFragment fragment;

   public DestAmountFocusListener(View view, SwapFragment fragment) {
      this.view = view;
      this.fragment = fragment;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      if (!hasFocus) {
         CharSequence text = ((AppCompatEditText) this.view.findViewById(R.id.input_dest_amount)).getText();
         // Skipped when the destination is empty, so clearing it leaves the source field as the
         // watcher set it.
         if (text != null && text.length() != 0) {
            TextView sourceInput = (AppCompatEditText) this.view.findViewById(R.id.input_source_amount);
            BigDecimal amount = this.fragment.getViewModel().sourceAmount.getValue();
            sourceInput.setText(amount != null ? StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(amount, (Currency) this.fragment.getViewModel().sourceCurrency.getValue())) : null);
         }
      }
   }
}
