/*
 * A text watcher sets the view model's isEmailLoading flag after each edit: true when the field
 * holds at least one character, false when it is empty.
 */
package app.ui.observers;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.authentication.login.LoginFragment;

/**
 * Tells the view model whether the watched field has content.
 */
public final class EmailTextWatcher implements TextWatcher {
    public final LoginFragment fragment;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public EmailTextWatcher(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LoginFragment loginFragment = this.fragment;
        int stage = LoginFragment.initialStage;
        // A null Editable counts as empty and gives false. setValue updates the flag at once on
        // the calling thread.
        loginFragment.getViewModel().isEmailLoading.setValue(!(editable == null || editable.length() == 0));
    }
}
