/*
 * Reacts to edits in the swap screen's source or destination amount field, but only while that
 * field has focus. For a non-empty edit it cleans the text into a plain decimal, rewrites it
 * through the shared formatter, and pushes the parsed BigDecimal into the view model. It then
 * refreshes the swap result and balance labels, and for the source field also the seek bar.
 * Clearing either field clears the other field and resets the seek percent to zero. The watcher
 * detaches itself while it rewrites text and reattaches afterwards.
 */
package app.currency;

import app.banking.ui.StringUtilsKt;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.exbito.app.R;

import io.nordadex.stadroid.swap.presentation.SwapFragment;
import io.nordadex.stadroid.swap.presentation.SwapViewModel;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import java.math.BigDecimal;

import app.ui4.AmountFormatWatcher;
import kotlin.jvm.internal.Intrinsics;

public final class AmountTextWatcher implements TextWatcher {
   public final SwapFragment fragment;
   public final View view;
   public final EditText editText;

   public AmountTextWatcher(SwapFragment fragment, View view, EditText editText) {
      this.fragment = fragment;
      this.view = view;
      this.editText = editText;
   }

   // Keeps only digits and the first decimal point, and trims redundant leading zeros
   public final String sanitizeAmount(String text) {
      String cleaned = new kotlin.text.Regex("[^\\d.]").replace(text, "");
      int dotIndex = kotlin.text.StringsKt.indexOf(cleaned, ".", 0, false);
      if (dotIndex > -1) {
         // The head keeps everything up to and including the first dot, and the tail has every dot
         // removed. For example "1.2.3" gives head "1." and tail ".2.3" → "23", so the result is
         // "1.23".
         String head = cleaned.substring(0, dotIndex + 1);
         String tail = cleaned.substring(dotIndex);
         cleaned = Intrinsics.stringPlus(head, new kotlin.text.Regex("[.]").replace(tail, ""));
      }

      // The leading checks run on Latin digits, but the returned text keeps the original digits.
      // Examples: ".5" gives "0.5", "007" gives "0", "05" gives "5".
      String latin = StringUtilsKt.toLatinDigits(cleaned);
      // An empty string, such as one left after typing only letters, is returned unchanged.
      if (latin.length() > 0) {
         if (kotlin.text.StringsKt.startsWith(latin, ".", false)) {
            cleaned = "0" + cleaned;
         } else if (kotlin.text.StringsKt.startsWith(latin, "00", false)) {
            cleaned = "0";
         } else if (new kotlin.text.Regex("^[0][0-9]").containsMatchIn(latin)) {
            cleaned = cleaned.substring(1);
         }
      }

      return cleaned;
   }

   /**
    * Keeps the cursor the same distance from the end of the text after formatting. For example,
    * with old text of length 4, the cursor at 4 and formatted text of length 5, the new position
    * is 5 - 4 + 4 = 5. The position can't exceed the new length because the cursor is at most the
    * old length. It is clamped to 0 when the text shrinks by more than the cursor offset.
    */
   public final void setTextKeepCursor(EditText editText, String text) {
      int cursorPosition = editText.getSelectionStart();
      int oldLength = editText.getText().length();
      editText.setText(AmountFormatWatcher.formatter.format(text));
      int newPosition = editText.getText().length() - oldLength + cursorPosition;
      editText.setSelection(newPosition < 0 ? 0 : newPosition);
   }

   @Override
   public final void onTextChanged(CharSequence s, int start, int before, int count) {
      if (this.editText.isFocused()) {
         // Removed before setTextKeepCursor or setText runs, otherwise this watcher's own rewrite
         // would call onTextChanged again and recurse.
         this.editText.removeTextChangedListener(this);
         int id = this.editText.getId();
         BigDecimal remaining = null;
         // A field with neither id does nothing except update the balance labels and reattach.
         if (id != R.id.input_dest_amount) {
            if (id == R.id.input_source_amount) {
               if (String.valueOf(s).length() == 0) {
                  this.fragment.getViewModel().changeSourceAmount(null);
                  ((AppCompatEditText) this.view.findViewById(R.id.input_dest_amount)).setText("");
                  this.fragment.setSeekPercent(this.view, 0.0F);
                  this.fragment.toggleSwapResult();
               } else {
                  String amount = this.sanitizeAmount(String.valueOf(s));
                  this.setTextKeepCursor(this.editText, amount);
                  SwapViewModel viewModel = this.fragment.getViewModel();
                  // Null when the cleaned text isn't a valid number, for example "" left from
                  // "abc".
                  BigDecimal entered = kotlin.text.StringsKt.toBigDecimalOrNull(amount);
                  BalanceOverview balance = (BalanceOverview) viewModel.sourceBalance.getValue();
                  if (balance != null) {
                     BigDecimal available = balance.getAvailable();
                     if (available != null && entered != null) {
                        remaining = available.subtract(entered);
                     }
                  }

                  // Set only when both the balance and the parsed amount exist. For example,
                  // available 10 and entered 12 give -2, so the value is false. Entered 10 gives
                  // 0, so the value is true.
                  if (remaining != null) {
                     viewModel.isSwapInProgress.setValue(remaining.compareTo(BigDecimal.ZERO) >= 0);
                  }

                  this.fragment.getViewModel().changeSourceAmount(kotlin.text.StringsKt.toBigDecimalOrNull(amount));
                  this.fragment.updateSeekBar(this.view);
                  this.fragment.toggleSwapResult();
               }
            }
         } else if (String.valueOf(s).length() == 0) {
            this.fragment.getViewModel().changeDestAmount(null);
            ((AppCompatEditText) this.view.findViewById(R.id.input_source_amount)).setText("");
            this.fragment.setSeekPercent(this.view, 0.0F);
            this.fragment.toggleSwapResult();
         } else {
            String amount = this.sanitizeAmount(String.valueOf(s));
            this.setTextKeepCursor(this.editText, amount);
            this.fragment.getViewModel().changeDestAmount(kotlin.text.StringsKt.toBigDecimalOrNull(amount));
            this.fragment.toggleSwapResult();
         }

         this.fragment.updateBalanceLabels();
         // Reattached on every path, including the ignored-id path, so the field keeps being
         // watched.
         this.editText.addTextChangedListener(this);
      }
   }

   @Override
   public final void afterTextChanged(Editable s) {
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }
}
