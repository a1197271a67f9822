/*
 * Back-press handler for the video onboarding fragment that resets the new-verification view
 * model's step to 0.
 */
package kyc2;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.AlphaRealityVideoOnboardingFragment;

public final class AlphaRealityVideoBackCallback extends OnBackPressedCallback {
    public final AlphaRealityVideoOnboardingFragment fragment;

    public AlphaRealityVideoBackCallback(AlphaRealityVideoOnboardingFragment alphaRealityVideoOnboardingFragment) {
        super(true);
        this.fragment = alphaRealityVideoOnboardingFragment;
    }

    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        // Since this callback is enabled, the default back behaviour does not run; the step change
        // is the only effect of a press.
        this.fragment.getNewVerificationViewModel().setStep(0);
    }
}
