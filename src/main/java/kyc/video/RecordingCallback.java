/*
 * Receives the result of a finished video recording and hands the file to the verification flow.
 * When an output URI is present, it stores the fragment's recording file and its path in the
 * shared view model. It then sets the fragment's video URI from that file and starts review
 * playback. A result with no URI leaves all state unchanged.
 */
package kyc.video;

import android.net.Uri;

import androidx.camera.video.OutputResults;

import io.nordadex.stadroid.kyc.presentation.NewVerificationViewModel;
import io.nordadex.stadroid.kyc.presentation.advance.manual.RecordingVideoFragment;

import java.io.File;

public final class RecordingCallback implements OnVideoSavedCallback {
    public final RecordingVideoFragment fragment;

    @Override
    public void onVideoSaved(OutputResults outputFileResults) {
        if (outputFileResults.getOutputUri() == null) {
            return;
        }
        RecordingVideoFragment recordingVideoFragment = this.fragment;
        // The assignment runs even when the file is null, which clears bankStatementFile; the path
        // is copied only for a non-null file.
        if ((recordingVideoFragment.getNewVerificationViewModel().bankStatementFile = recordingVideoFragment.recordingFile) != null) {
            NewVerificationViewModel newVerificationViewModel = recordingVideoFragment.getNewVerificationViewModel();
            File recordingFile = recordingVideoFragment.recordingFile;
            String absolutePath = recordingFile.getAbsolutePath();
            newVerificationViewModel.thirdText = absolutePath;
        }
        recordingVideoFragment.videoUri = Uri.fromFile(recordingVideoFragment.recordingFile);
        recordingVideoFragment.startReviewVideo();
    }

    @Override
    public void onError(int videoCaptureError, String message, Throwable cause) {
        // Recording errors are ignored.
    }

    public RecordingCallback(RecordingVideoFragment fragment) {
        this.fragment = fragment;
    }
}
