/*
 * Shows the typed deposit amount spelled out in words with its currency unit, under the amount
 * field, and updates it after every edit. The label is built by the fragment's money formatter and
 * stored in a shared reference cell. It is then read back from that cell into the amount layout's
 * helper text, so other code holding the same cell sees the latest label.
 */
package app.deposit.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.exbito.app.R;

import app.numbertext.NumberToWordsConverter;
import app.numerals.CurrencyUnit;
import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.CardToCardFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DepositAmountHelperWatcher implements TextWatcher {
    public final kotlin.jvm.internal.Ref.ObjectRef $holder;
    public final CardToCardFragment this$0;
    public final View $view;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String helperText;
        kotlin.jvm.internal.Ref.ObjectRef amountRef = this.$holder;
        boolean hasText = true;
        // Null or whitespace-only input yields a null label, which clears the helper text.
        if (editable == null || kotlin.text.StringsKt.isBlank(editable)) {
            hasText = false;
        }
        if (hasText) {
            Intrinsics.checkNotNull(editable);
            // A single digit is spelled out in rials; otherwise the last digit is dropped and the rest is spelled out in tomans.
            boolean singleDigit = editable.length() == 1;
            NumberToWordsConverter numberToWordsConverter = this.this$0.getMoneyFormatter();
            String digits = editable.toString();
            if (!singleDigit) {
                // For example, 25000 becomes 2500, which is then labelled in tomans; a lone 7
                // stays 7 and is labelled in rials.
                digits = digits.substring(0, editable.length() - 1);
                Intrinsics.checkNotNullExpressionValue(digits, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            // parseDigits turns the digit string into a BigDecimal, and toPlainString keeps the
            // number out of exponent notation before it is formatted.
            String plainString = TradeUtilsKt.parseDigits(digits).toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString, "number.toString().let {\n\u2026Decimal().toPlainString()");
            helperText = numberToWordsConverter.formatWithCurrency(plainString, singleDigit ? CurrencyUnit.RIAL : CurrencyUnit.TOMAN);
        } else {
            helperText = null;
        }
        // The cell is written before the layout reads it back, so the helper shows this edit's
        // label.
        amountRef.element = helperText;
        ((TextInputLayout) this.$view.findViewById(R.id.textinput_deposit_amount)).setHelperText((CharSequence) this.$holder.element);
    }

    public DepositAmountHelperWatcher(kotlin.jvm.internal.Ref.ObjectRef amountRef, CardToCardFragment cardToCardFragment, View view) {
        this.$holder = amountRef;
        this.this$0 = cardToCardFragment;
        this.$view = view;
    }
}
