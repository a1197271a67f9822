/*
 * Text watcher that mirrors whether an input field holds any text into the view model's
 * requiredFilled flag. The other two callbacks do nothing.
 */
package app.kyc.async;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.kyc.presentation.EvidenceIrAddresseFragment;

public final class EvidenceRequiredWatcher implements TextWatcher {
    public final EvidenceIrAddresseFragment fragment;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every edit and treats a null Editable the same as an empty one, storing false
        // for both.
        this.fragment.getViewModel().requiredFilled.setValue(!(editable == null || editable.length() == 0));
    }

    public EvidenceRequiredWatcher(EvidenceIrAddresseFragment evidenceIrAddresseFragment) {
        this.fragment = evidenceIrAddresseFragment;
    }
}
