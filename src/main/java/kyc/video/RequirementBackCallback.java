/*
 * Back-press handler for the video recording requirements screen, enabled from construction. It
 * navigates up one level through the fragment's navigation controller instead of using the default
 * back behavior.
 */
package kyc.video;

import androidx.activity.OnBackPressedCallback;

import app.util.FragmentExtensions;

import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingRequirementFragment;

public final class RequirementBackCallback extends OnBackPressedCallback {
    public final VideoRecordingRequirementFragment fragment;

    public RequirementBackCallback(VideoRecordingRequirementFragment videoRecordingRequirementFragment) {
        super(true);
        this.fragment = videoRecordingRequirementFragment;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentExtensions.findNavController(this.fragment).navigateUp();
    }
}
