/*
 * Re-evaluates the fragment's next_step button after every edit, enabling it only when the text
 * has at least 16 characters and passes StringUtilsKt.isValidLuhn.
 */
package app.onboarding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech2Fragment;

import app.banking.ui.StringUtilsKt;

public final class CardNumberWatcher implements TextWatcher{
    public final OnboardingFinnotech2Fragment fragment;

    public CardNumberWatcher(OnboardingFinnotech2Fragment fragment) {
        this.fragment = fragment;
    }
    public final void beforeTextChanged(CharSequence charSequence , int i , int i2 , int i3) {
    }

    public final void onTextChanged(CharSequence charSequence , int i , int i2 , int i3) {
    }

    /**
     * With no view or no button there is nothing to update. Example: 15 characters disable the
     * button without running the Luhn check, and 16 characters enable it only if the checksum
     * passes.
     */
    public final void afterTextChanged(Editable editable) {
        boolean enabled = true;
        View view = this.fragment.getView();
        MaterialButton materialButton = view != null ? (MaterialButton)view.findViewById(R.id.next_step) : null;
        if (materialButton != null) {
            if (editable == null || editable.length() < 16 || !StringUtilsKt.isValidLuhn(String.valueOf(editable))) {
                enabled = false;
            }
            materialButton.setEnabled(enabled);
        }
    }
}
