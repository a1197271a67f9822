/*
 * Back-press handler for ClassicOnboardingFragment that, while enabled, replaces the default back
 * navigation.
 */
package kyc.classic.callbacks;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicOnboardingFragment;

public final class OnboardingBackCallback extends OnBackPressedCallback {

    public final ClassicOnboardingFragment onboardingFragment;

    public OnboardingBackCallback(final ClassicOnboardingFragment onboardingFragment) {
        super(true);
        this.onboardingFragment = onboardingFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // Rather than leaving the screen, a back press resets the verification view model's step
        // index to 0.
        onboardingFragment.getNewVerificationViewModel()
                .setStepIndex(0);
    }
}
