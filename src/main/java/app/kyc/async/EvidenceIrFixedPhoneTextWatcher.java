/*
 * Keeps the fixed-phone view model's inputValid flag in step with the text field in
 * EvidenceIrFixedPhoneFragment. Only afterTextChanged does work; the other two callbacks are
 * empty.
 */
package app.kyc.async;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.kyc.presentation.EvidenceIrFixedPhoneFragment;

public final class EvidenceIrFixedPhoneTextWatcher implements TextWatcher {
    public final EvidenceIrFixedPhoneFragment this$0;

    public EvidenceIrFixedPhoneTextWatcher(EvidenceIrFixedPhoneFragment evidenceIrFixedPhoneFragment) {
        this.this$0 = evidenceIrFixedPhoneFragment;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        int defaultFlag = EvidenceIrFixedPhoneFragment.defaultFlag;
        // A null or empty Editable gives false. One or more characters of any kind, spaces
        // included, give true.
        this.this$0.getViewModel().inputValid.setValue(Boolean.valueOf(!(editable == null || editable.length() == 0)));
    }
}
