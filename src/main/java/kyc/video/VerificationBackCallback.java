/*
 * Back-press handler for the video onboarding screen, enabled from construction. Instead of
 * navigating, it sets the shared view model's progress to 0, leaving the navigation stack
 * untouched.
 */
package kyc.video;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel;
import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingOnboardingFragment;

public final class VerificationBackCallback extends OnBackPressedCallback {
    public final VideoRecordingOnboardingFragment fragment;

    @Override
    public void handleOnBackPressed() {
        this.fragment.getViewModel().setProgress(0);
    }

    public VerificationBackCallback(VideoRecordingOnboardingFragment videoRecordingOnboardingFragment) {
        super(true);
        this.fragment = videoRecordingOnboardingFragment;
    }
}
