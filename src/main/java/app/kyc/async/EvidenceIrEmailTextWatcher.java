/*
 * Keeps the email view model's inputValid flag in step with the text field in
 * EvidenceIrEmailFragment. Only afterTextChanged does work; the other two callbacks are empty.
 */
package app.kyc.async;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.kyc.presentation.EvidenceIrEmailFragment;

public final class EvidenceIrEmailTextWatcher implements TextWatcher {
    public final EvidenceIrEmailFragment this$0;

    public EvidenceIrEmailTextWatcher(EvidenceIrEmailFragment evidenceIrEmailFragment) {
        this.this$0 = evidenceIrEmailFragment;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        int defaultZero = EvidenceIrEmailFragment.DEFAULT_ZERO;
        // A null or zero-length Editable gives false. Any text at all, even one space, gives true.
        this.this$0.getViewModel().inputValid.setValue(Boolean.valueOf(!(editable == null || editable.length() == 0)));
    }
}
