/*
 * Text watcher that keeps the view model's addressFilled flag in step with one input field. The
 * other two callbacks do nothing.
 */
package app.kyc.async;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.kyc.presentation.EvidenceIrAddresseFragment;

public final class EvidenceAddressWatcher implements TextWatcher {
    public final EvidenceIrAddresseFragment fragment;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every edit and stores false for null or empty text, so the flag drops as soon
        // as the last character is deleted.
        this.fragment.getViewModel().addressFilled.setValue(!(editable == null || editable.length() == 0));
    }

    public EvidenceAddressWatcher(EvidenceIrAddresseFragment evidenceIrAddresseFragment) {
        this.fragment = evidenceIrAddresseFragment;
    }
}
