/*
 * Enables the add-card page's save button only while the typed card number is exactly 16
 * characters long. For example, 15 or 17 characters disable it, and so does a null text.
 */
package app.banking.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.profile.banking.presentation.AddBankCardFragment;

public final class CardNumberTextWatcher implements TextWatcher {
    public final AddBankCardFragment fragment;

    public CardNumberTextWatcher(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        View rootView = fragment.getView();
        // The fragment's view is null before it is created or after it is destroyed; the change is
        // then ignored.
        MaterialButton button = rootView != null ? (MaterialButton) rootView.findViewById(R.id.button_save) : null;
        if (button != null) {
            // Every character counts toward the 16, separators included.
            button.setEnabled(s != null && s.length() == 16);
        }
    }
}
