/*
 * Watches the two-factor code field of the disable screen. After every edit it stores in the given
 * LiveData whether the field holds any text. It then clears the error on the two_factor_code
 * layout, so a stale message disappears once the user types. beforeTextChanged and onTextChanged
 * do nothing.
 */
package app.secondfactor.coroutines;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.exbito.app.R;

import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorDisableFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class TwoFactorCodeTextWatcher implements TextWatcher {
    /**
     * Gets Boolean values only: true for one or more characters, false for empty or null input. It
     * is the same object the constructor's caller passed in.
     */
    public final MutableLiveData enabledState;
    public final SoftwareSecondFactorDisableFragment fragment;

    public TwoFactorCodeTextWatcher(MutableLiveData enabledState, SoftwareSecondFactorDisableFragment softwareSecondFactorDisableFragment) {
        this.enabledState = enabledState;
        this.fragment = softwareSecondFactorDisableFragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        View view;
        boolean hasText = false;
        MutableLiveData state = this.enabledState;
        // A null Editable is treated like empty text.
        if (!(editable == null || editable.length() == 0)) {
            hasText = true;
        }
        state.setValue(Boolean.valueOf(hasText));
        TextInputLayout textInputLayout = null;
        // If the fragment has no view yet or any more, the lookup is skipped and only the LiveData
        // changes.
        if ((view = this.fragment.getView()) != null) {
            textInputLayout = (TextInputLayout) view.findViewById(R.id.two_factor_code);
        }
        if (textInputLayout != null) {
            textInputLayout.setError(null);
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
