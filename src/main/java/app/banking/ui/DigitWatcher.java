/*
 * Rewrites an EditText's content as the user types, so that the digit codes
 * StringUtilsKt.toLatinDigits converts become ASCII digits.
 */
package app.banking.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class DigitWatcher implements TextWatcher {
    private final EditText editText;

    public DigitWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Detaching first stops the replace below from calling onTextChanged on this watcher again
        // and recursing; the watcher is reattached on every path.
        this.editText.removeTextChangedListener(this);
        String text = charSequence.toString();
        boolean notEmpty = false;
        if (charSequence.length() > 0) {
            notEmpty = true;
        }
        // The whole text is replaced only when the conversion changes something.
        if (notEmpty && !Intrinsics.areEqual(text, StringUtilsKt.toLatinDigits(text))) {
            this.editText.getText().replace(0, this.editText.getText().length(), StringUtilsKt.toLatinDigits(text));
        }
        this.editText.addTextChangedListener(this);
    }
}
