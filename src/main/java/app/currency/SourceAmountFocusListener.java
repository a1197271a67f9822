/*
 * When the source amount field loses focus and has text, rewrites the destination field from the
 * view model's destination amount. The amount is formatted for the destination currency with
 * trailing zeros stripped, and a null amount clears the destination text.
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

public final class SourceAmountFocusListener implements View.OnFocusChangeListener {
   public final View view;
   public final SwapFragment fragment;

   public SourceAmountFocusListener(View view, SwapFragment fragment) {
      this.view = view;
      this.fragment = fragment;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      if (!hasFocus) {
         CharSequence text = ((AppCompatEditText) this.view.findViewById(R.id.input_source_amount)).getText();
         // Skipped when the source is empty, so clearing it doesn't write a stale destination
         // value.
         if (text != null && text.length() != 0) {
            TextView destInput = (AppCompatEditText) this.view.findViewById(R.id.input_dest_amount);
            BigDecimal amount = this.fragment.getViewModel().destAmount.getValue();
            destInput.setText(amount != null ? StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(amount, (Currency) this.fragment.getViewModel().destCurrency.getValue())) : null);
         }
      }
   }
}
