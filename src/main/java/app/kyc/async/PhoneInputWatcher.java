/*
 * Tracks whether the onboarding phone input holds any text by pushing a boolean into the
 * fragment's view model after every edit.
 */
package app.kyc.async;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment;

public final class PhoneInputWatcher implements TextWatcher {
    public final OnboardingFinnotech0Fragment fragment;

    public PhoneInputWatcher(OnboardingFinnotech0Fragment onboardingFinnotech0Fragment) {
        this.fragment = onboardingFinnotech0Fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        OnboardingFinnotech0Fragment fragment2 = this.fragment;
        // True for any non-empty text; a null or empty Editable sets false, so clearing the field
        // resets the flag.
        fragment2.getViewModel().hasInput.setValue(!(editable == null || editable.length() == 0));
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
