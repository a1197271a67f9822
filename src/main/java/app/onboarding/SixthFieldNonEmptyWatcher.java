/*
 * Keeps the view model's isSixthFieldFilled flag in step with the watched text after every edit.
 */
package app.onboarding;

import android.text.Editable;
import android.text.TextWatcher;

import io.nordadex.stadroid.kyc.presentation.basic.OnboardingFinnotech1Fragment;

/**
 * Tells the view model whether the watched field is non-empty.
 * @see OnboardingFinnotech1Fragment
 * */
public final class SixthFieldNonEmptyWatcher implements TextWatcher{
    public final OnboardingFinnotech1Fragment fragment;

    public SixthFieldNonEmptyWatcher(OnboardingFinnotech1Fragment fragment) {
        this.fragment = fragment;
    }
    public final void beforeTextChanged(CharSequence charSequence , int i , int i2 , int i3) {
    }

    public final void onTextChanged(CharSequence charSequence , int i , int i2 , int i3) {
    }

    /**
     * Null or zero-length text gives false and anything else gives true. For example, typing one
     * character and then deleting it sets true, then false.
     */
    public final void afterTextChanged(Editable editable) {
        fragment.getViewModel().isSixthFieldFilled.setValue(Boolean.valueOf(!(editable == null || editable.length() == 0)));
    }
}
