/*
 * Watches the IBAN field of an AddBankAccountFragment and keeps its save button in step with the
 * input after every edit. Only afterTextChanged acts. At full length the button follows the
 * fragment's isValidIban check. At any other length the field's error is cleared and saving is
 * disabled.
 */
package app.banking.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.profile.banking.presentation.AddBankAccountFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

public final class IbanTextWatcher implements TextWatcher {

    public final AddBankAccountFragment fragment;

    public IbanTextWatcher(final AddBankAccountFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Left empty because all the work happens once the edit has been applied.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // a complete IBAN has 24 characters
        if (editable != null && editable.length() == 24) {
            // Save is enabled only while the full-length IBAN validates.
            {
                // getView is null when the fragment has no view, so every lookup below is guarded
                // and a missing view or button skips the update.
                View view = fragment.getView();
                MaterialButton button = null;
                if (view != null) {
                    button = (MaterialButton) view.findViewById(R.id.button_save);
                }
                if (button != null) {
                    button.setEnabled(fragment.isValidIban());
                }
            }
        } else {
            // A null editable or a length other than 24, for example 23 after one deletion, lands
            // here.
            View view = fragment.getView();
            TextInputLayout textInputLayout = view == null ? null : (TextInputLayout) view.findViewById(R.id.iban_input);
            if (textInputLayout != null) {
                textInputLayout.setError(null);
            }
            if (view != null) {
                MaterialButton saveButton = (MaterialButton) view.findViewById(R.id.button_save);
                if (saveButton != null) {
                    saveButton.setEnabled(false);
                }
            }
        }
    }
}
