/*
 * Keeps the view model's passwordNotEmpty flag in step with the password field and clears the
 * field's error after every edit. Only afterTextChanged acts; the other two callbacks do nothing.
 */
package app.authentication.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.ui.widget.PasswordInputEditText;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class PasswordInputWatcher implements TextWatcher {
    /**
     * Supplies the register view model that holds the flag.
     */
    public final RegisterFragment fragment;
    /**
     * Root view containing the nested password input.
     */
    public final View view;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        RegisterFragment registerFragment = this.fragment;
        int defaultZero = RegisterFragment.DEFAULT_ZERO;
        MutableLiveData<Boolean> mutableLiveData = registerFragment.getRegisterViewModel().passwordNotEmpty;
        boolean notEmpty = true;
        // A null or zero-length Editable counts as empty, e.g. deleting the last character sets
        // the flag to false.
        if (editable == null || editable.length() == 0) {
            notEmpty = false;
        }
        // The flag is set first, then the password layout's error is cleared, so a shown error
        // disappears as soon as the user edits.
        mutableLiveData.setValue(Boolean.valueOf(notEmpty));
        ((TextInputLayout) ((PasswordInputEditText) this.view.findViewById(R.id.et_password)).findCachedView(R.id.input_password)).setError((CharSequence) null);
    }

    public PasswordInputWatcher(RegisterFragment registerFragment, View view) {
        this.fragment = registerFragment;
        this.view = view;
    }
}
