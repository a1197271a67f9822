/*
 * Text watcher that tells the fragment's view model whether the new-password field holds any text;
 * only afterTextChanged does any work.
 */
package app.changepassword.ui;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.more.security.presentation.changepassword.ChangePasswordFragment;

public final class NewPasswordWatcher implements TextWatcher {
    public final ChangePasswordFragment fragment;

    public NewPasswordWatcher(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Null or empty text stores false and anything else stores true, so clearing the field
        // turns the flag back off.
        fragment.getViewModel().isNewPasswordFilled.setValue(!(editable == null || editable.length() == 0));
    }
}
