/*
 * Text watcher that mirrors whether one input field is non-empty into the view model's fieldFilled
 * flag. The other two callbacks do nothing.
 */
package app.kyc.async;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.kyc.presentation.EvidenceIrAddresseFragment;

public final class EvidenceFieldWatcher implements TextWatcher {
    public final EvidenceIrAddresseFragment fragment;

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Runs after every edit, including deletions, and stores true only when the Editable is
        // non-null and has at least one character.
        this.fragment.getViewModel().fieldFilled.setValue(!(editable == null || editable.length() == 0));
    }

    public EvidenceFieldWatcher(EvidenceIrAddresseFragment evidenceIrAddresseFragment) {
        this.fragment = evidenceIrAddresseFragment;
    }
}
