/*
 * Text watcher that keeps the view model's postalCodeFilled flag in step with the postal code
 * input. The other two callbacks do nothing.
 */
package app.kyc.async;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.kyc.presentation.EvidenceIrAddresseFragment;

public final class EvidencePostalWatcher implements TextWatcher {
    public final EvidenceIrAddresseFragment fragment;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every edit and stores false when the text is null or empty, so clearing the
        // field resets the flag.
        this.fragment.getViewModel().postalCodeFilled.setValue(!(editable == null || editable.length() == 0));
    }

    public EvidencePostalWatcher(EvidenceIrAddresseFragment evidenceIrAddresseFragment) {
        this.fragment = evidenceIrAddresseFragment;
    }
}
