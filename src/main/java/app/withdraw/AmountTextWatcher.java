/*
 * Turns the withdrawal amount text into spelled-out helper text under the amount input after every
 * edit. Only afterTextChanged does any work; the other two callbacks are empty. The wording is
 * first stored in the shared ObjectRef and then shown, so other code holding that reference sees
 * the same text, or null when the field is blank.
 */
package app.withdraw;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import kotlin.jvm.internal.Ref.ObjectRef;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.text.StringsKt;

import app.numbertext.NumberToWordsConverter;

import app.numerals.CurrencyUnit;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.TradeUtilsKt;

public final class AmountTextWatcher implements TextWatcher {
    public final ObjectRef $amountRef;
    public final NumberToWordsConverter $formatter;
    public final View $view;

    public AmountTextWatcher(ObjectRef amountRef, NumberToWordsConverter formatter, View view) {
        this.$amountRef = amountRef;
        this.$formatter = formatter;
        this.$view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ObjectRef amountRef = this.$amountRef;
        String str = null;
        // Null or blank text leaves str null, and passing null to setHelperText below clears the
        // helper line.
        if (!(s == null || StringsKt.isBlank(s))) {
            String string;
            // A single digit is read as rial, longer input drops its last digit and is read as toman
            boolean z = s.length() == 1;
            NumberToWordsConverter numberToWordsConverter = this.$formatter;
            String charSequence = s.toString();
            if (!z) {
                // For example, "12500" becomes "1250" and is formatted as toman, while "7" stays
                // "7" and is formatted as rial.
                charSequence = charSequence.substring(0, s.length() - 1);
                Intrinsics.checkNotNullExpressionValue(charSequence, "this as java.lang.String…ing(startIndex, endIndex)");
            }
            string = charSequence;
            // parseDigits returns a BigDecimal, and toPlainString keeps it out of exponent
            // notation before the converter spells it out.
            String plainString = TradeUtilsKt.parseDigits(string).toPlainString();
            Intrinsics.checkNotNullExpressionValue(plainString, "number.toString().let {\n…Decimal().toPlainString()");
            str = numberToWordsConverter.formatWithCurrency(plainString, z ? CurrencyUnit.RIAL : CurrencyUnit.TOMAN);
        }
        amountRef.element = str;
        ((TextInputLayout) this.$view.findViewById(R.id.textinput_withdraw_amount)).setHelperText((CharSequence) this.$amountRef.element);
    }
}
