/*
 * Back-press handler for the recording screen, enabled from construction. It clears the video file
 * stored in the view model and sets progress to 1, so an earlier recording is not kept.
 */
package kyc.video;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.advance.manual.RecordingVideoFragment;

public final class RecordingBackCallback extends OnBackPressedCallback {
    public final RecordingVideoFragment fragment;

    @Override
    public void handleOnBackPressed() {
        RecordingVideoFragment recordingVideoFragment = this.fragment;
        recordingVideoFragment.getNewVerificationViewModel().bankStatementFile = null;
        this.fragment.getNewVerificationViewModel().setProgress(1);
    }

    public RecordingBackCallback(RecordingVideoFragment fragment) {
        super(true);
        this.fragment = fragment;
    }
}
