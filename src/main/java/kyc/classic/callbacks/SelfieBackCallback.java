/*
 * Back-press handler for ClassicUploadSelfieFragment that is enabled from construction.
 */
package kyc.classic.callbacks;

import androidx.activity.OnBackPressedCallback;

import io.nordadex.stadroid.kyc.presentation.advance.classic.ClassicUploadSelfieFragment;

public final class SelfieBackCallback extends OnBackPressedCallback {

    public final ClassicUploadSelfieFragment uploadSelfieFragment;

    public SelfieBackCallback(final ClassicUploadSelfieFragment uploadSelfieFragment) {
        super(true);
        this.uploadSelfieFragment = uploadSelfieFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        // A back press moves the fragment's view model to step index 1 instead of leaving the
        // screen.
        uploadSelfieFragment.getViewModel().setStepIndex(1);
    }

}
