/*
 * Text watcher that sets the onboarding view model's inputFilled flag after each edit to whether
 * the field holds any text. Null counts as empty. The other two callbacks do nothing.
 */
package app.kyc.async;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment;

public final class OnboardingTextWatcher implements TextWatcher {
    public final OnboardingFinnotech0Fragment fragment;

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Also runs on deletions, so emptying the field sets the flag back to false.
        this.fragment.getViewModel().inputFilled.setValue(!(s == null || s.length() == 0));
    }

    public OnboardingTextWatcher(OnboardingFinnotech0Fragment onboardingFinnotech0Fragment) {
        this.fragment = onboardingFinnotech0Fragment;
    }
}
