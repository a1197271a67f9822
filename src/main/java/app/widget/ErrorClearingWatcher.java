/*
 * Hides a text input layout's error as soon as its text changes, so a validation message
 * disappears once the user edits the field.
 */
package app.widget;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class ErrorClearingWatcher implements TextWatcher {
    public final TextInputLayout inputLayout;

    public ErrorClearingWatcher(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        // Turns off the error display outright on every edit, whether or not an error was showing.
        this.inputLayout.setErrorEnabled(false);
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
