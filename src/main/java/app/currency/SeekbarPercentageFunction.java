/*
 * A Kotlin function reference bound to a SwapFragment that turns a seek-bar percentage into a
 * source amount. Every call applies the percentage to the fragment and records whether a nonzero
 * percentage is selected. Only changes made by the user go further: they focus the source field
 * and write available balance × percentage / 100 into it, formatted for the source currency.
 */
package app.currency;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.exbito.app.R;

import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.util.Objects;

import app.ui3.TradeUtilsKt;
import kotlin.Unit;

public final class SeekbarPercentageFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function2 {
   public SeekbarPercentageFunction(Object receiver) {
      // The name and JVM signature describe the bound member (a float and a boolean, returning
      // void) for the Kotlin runtime's reference metadata.
      super(2, receiver, SwapFragment.class, "setSeekbarPercentage", "setSeekbarPercentage(FZ)V", 0);
   }

   @Override
   public final Object invoke(Object percentageValue, Object fromUserValue) {
      float percentage = ((Number) percentageValue).floatValue();
      boolean fromUser = (Boolean) fromUserValue;
      SwapFragment fragment = (SwapFragment) this.receiver;
      fragment.applySeekPercentage(percentage, fromUser);
      // A percentage of exactly 0 marks no percentage as selected, and any other value marks one
      // as selected.
      fragment.getViewModel().isPercentageSelected.setValue(!(percentage == 0.0F));
      if (fromUser) {
         View root = fragment.getView();
         View sourceInput;
         Boolean hasFocus;
         if (root != null
               && (sourceInput = (AppCompatEditText) root.findViewById(R.id.input_source_amount)) != null) {
            hasFocus = sourceInput.hasFocus();
         } else {
            hasFocus = null;
         }

         // Throws NullPointerException when the fragment has no view or the source field isn't
         // found.
         Objects.requireNonNull(hasFocus);
         // The source field is focused before its text is set, so a watcher that ignores unfocused
         // fields, such as AmountTextWatcher, still processes the written amount.
         if (!hasFocus) {
            View focusRoot = fragment.getView();
            if (focusRoot != null) {
               View focusInput = (AppCompatEditText) focusRoot.findViewById(R.id.input_source_amount);
               if (focusInput != null) {
                  focusInput.requestFocus();
               }
            }
         }

         View amountRoot = fragment.getView();
         if (amountRoot != null) {
            TextView amountInput = (AppCompatEditText) amountRoot.findViewById(R.id.input_source_amount);
            if (amountInput != null) {
               BalanceOverview balance = (BalanceOverview) fragment.getViewModel().sourceBalance.getValue();
               BigDecimal available;
               BigDecimal amount;
               if (balance != null && (available = balance.getAvailable()) != null) {
                  // The percentage is capped at 100, so the amount never exceeds the available
                  // balance. For example, available 200 at 25% gives 25/100 = 0.25, so the amount
                  // is 50.00. At 130% the cap gives 1.0, so the amount is 200.
                  amount = available.multiply(new BigDecimal(String.valueOf(Math.min(percentage, 100.0F) / 100)));
               } else {
                  // With no balance or no available value, the field is set to a formatted zero.
                  amount = BigDecimal.ZERO;
               }

               amountInput.setText(TradeUtilsKt.formatAmount(amount, (Currency) fragment.getViewModel().sourceCurrency.getValue()));
            }
         }
      }

      return Unit.INSTANCE;
   }
}
