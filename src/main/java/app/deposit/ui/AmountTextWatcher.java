/*
 * Turns the typed deposit amount into spelled-out helper text under the amount field after every
 * edit. afterTextChanged converts the text with the fragment's number-to-words converter, in rials
 * or tomans. It stores the result in a shared ObjectRef and then shows that reference's value as
 * the helper text. The other two TextWatcher callbacks are empty, so all the work happens after
 * each change.
 */
package app.deposit.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.numbertext.NumberToWordsConverter;
import app.numerals.CurrencyUnit;
import app.ui3.TradeUtilsKt;

public final class AmountTextWatcher implements TextWatcher {
    /**
     * Box shared with whoever built the watcher; it holds the last helper text, or null when the
     * field is blank.
     */
    public final Ref.ObjectRef $helperTextRef;
    public final OnlineDepositFiatFragment this$0;
    public final View $view;

    public AmountTextWatcher(Ref.ObjectRef amountRef, OnlineDepositFiatFragment onlineDepositFiatFragment, View view) {
        this.$helperTextRef = amountRef;
        this.this$0 = onlineDepositFiatFragment;
        this.$view = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String formatWithCurrency;
        Ref.ObjectRef amountRef = this.$helperTextRef;
        CurrencyUnit currencyUnit;
        // A null or blank field yields null, which clears the helper text.
        if (editable == null || StringsKt.isBlank(editable)) {
            formatWithCurrency = null;
        } else {
            // A single digit is read as rials; otherwise the last digit is dropped to give tomans.
            boolean z2 = editable.length() == 1;
            NumberToWordsConverter numberToWordsConverter = (NumberToWordsConverter) this.this$0.numberToWords.getValue();
            String obj = editable.toString();
            if (!z2) {
                // Example: "125000" becomes "12500" and is worded as tomans, while "7" stays "7"
                // and is worded as rials.
                obj = obj.substring(0, editable.length() - 1);
                Intrinsics.checkNotNullExpressionValue(obj, "this as java.lang.String…ing(startIndex, endIndex)");
            }
            // toPlainString keeps a large amount out of exponent notation before it is worded.
            String plainString = TradeUtilsKt.parseDigits(obj).toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString, "number.toString().let {\n…Decimal().toPlainString()");
            if (z2) {
                currencyUnit = CurrencyUnit.RIAL;
            } else {
                currencyUnit = CurrencyUnit.TOMAN;
            }
            formatWithCurrency = numberToWordsConverter.formatWithCurrency(plainString, currencyUnit);
        }
        // The box is written first and read back on the next line, so the shown helper text and
        // the shared value match after each edit.
        amountRef.element = formatWithCurrency;
        ((TextInputLayout) this.$view.findViewById(R.id.textinput_deposit_amount)).setHelperText((CharSequence) this.$helperTextRef.element);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
