/*
 * Removes every non-digit character from edited text, so the field holds only digits.
 */
package app.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import kotlin.text.Regex;

public final class DigitsOnlyTextWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Replacing the text fires this callback again, and this check ends that second pass;
        // empty text also returns here.
        if (editable == null || TextUtils.isDigitsOnly(editable)) {
            return;
        }
        // For example, 12a-3 becomes 123.
        String digits = new Regex("[^\\d]").replace(editable, "");
        editable.replace(0, editable.length(), digits);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
