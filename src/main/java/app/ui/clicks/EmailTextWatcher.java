/*
 * On every edit, sets isEmailValid in the fragment's view model to whether the forgot-password
 * input is non-empty.
 */
package app.ui.clicks;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.authentication.forgetpassword.ForgetPasswordFragment;

public final class EmailTextWatcher implements TextWatcher {

    public final ForgetPasswordFragment fragment;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // XOR with true negates the emptiness test: typing a gives true and clearing the field
        // gives false, and the format is not checked here.
        fragment.getViewModel().isEmailValid.setValue((s == null || s.length() == 0) ^ true);
    }

    public EmailTextWatcher(ForgetPasswordFragment forgetPasswordFragment) {
        this.fragment = forgetPasswordFragment;
    }
}
