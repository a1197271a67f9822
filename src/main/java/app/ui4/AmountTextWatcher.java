/*
 * Reformats an EditText amount on every edit. afterTextChanged detaches the watcher and passes the
 * raw text to the optional callback. It keeps only the digits, formats them for the currency with
 * trailing zeros stripped, writes the result back, restores the cursor and reattaches.
 */
package app.ui4;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import timber.log.Timber;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.banking.ui.StringUtilsKt;
import app.ui3.TradeUtilsKt;

public final class AmountTextWatcher implements TextWatcher {
    public final EditText editText;
    public final Currency currency;
    public final Function1<String, Unit> callback;

    @SuppressWarnings("unchecked")
    public AmountTextWatcher(EditText editText, Currency currency, Function1<? super String, Unit> callback) {
        this.editText = editText;
        this.currency = currency;
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.removeTextChangedListener(this);

        int cursorComplement = 0;

        int cursorPosition = editText.getSelectionStart();
        int charCount = editText.getText().length();
        // The callback receives the text as typed, before it is reformatted.
        Function1<String, Unit> function1 = this.callback;
        if (function1 != null) {
            function1.invoke(String.valueOf(s));
        }

        try {
            // Keep only the digits of the input
            CharSequence input = String.valueOf(s);
            StringBuilder digits = new StringBuilder();
            int inputLength = input.length();
            // Everything except digits is dropped, including separators and any decimal point, so
            // "1,234.5" yields "12345".
            for (int i = 0; i < inputLength; i++) {
                char c = input.charAt(i);
                if (Character.isDigit(c)) {
                    digits.append(c);
                }
            }
            // If there are no digits at all, as in an empty field, the parse gives null and the
            // amount is formatted as zero.
            BigDecimal parsedNumber = StringsKt.toBigDecimalOrNull(digits.toString());
            String formattedRial = String.valueOf(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(
                    parsedNumber != null ? parsedNumber : new BigDecimal(0), currency)));
            editText.setText(formattedRial);

            // The cursor shifts by the change in length and is clamped at 0: if the text grows
            // from 5 to 6 characters with the cursor at 5, it moves to 6.
            cursorComplement = editText.getText().length() - charCount + cursorPosition;
            int cursorCorrection = cursorComplement < 0 ? 0 : cursorComplement;

            editText.setSelection(cursorCorrection);
            editText.addTextChangedListener(this);

        } catch (Exception e ){
            Timber.e("SentryLog: AmountTextWatcher.afterTextChanged",e);
        }
    }
}
