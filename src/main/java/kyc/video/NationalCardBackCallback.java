/*
 * Back-press handler for the national card recording screen, enabled from construction. It pops
 * the fragment's navigation controller up one level instead of using the default back behavior.
 */
package kyc.video;

import androidx.activity.OnBackPressedCallback;

import app.util.FragmentExtensions;

import io.nordadex.stadroid.kyc.presentation.advance.manual.VideoRecordingNationalCardFragment;

public final class NationalCardBackCallback extends OnBackPressedCallback {
    public final VideoRecordingNationalCardFragment fragment;

    public NationalCardBackCallback(VideoRecordingNationalCardFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentExtensions.findNavController(this.fragment).navigateUp();
    }
}
