/*
 * Handles upload callbacks for UploadIdCardFragment where only the outcome matters. Success is
 * handed to the fragment's view model through onSuccess. An ended session sends the user back to
 * log in, and any other error goes to the fragment's handleUploadError. Progress and completion
 * callbacks only check their arguments, and no views or tracking events are touched here.
 */
package app.kyc.async;

import android.content.Context;

import com.exbito.app.R;

import app.ext.FragmentKt;

import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.exceptions.UploadError;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class UploadIdCardObserver implements RequestObserverDelegate {
    public final UploadIdCardFragment this$0;

    public UploadIdCardObserver(UploadIdCardFragment fragment) {
        this.this$0 = fragment;
    }

    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onCompleted(Context context, UploadInfo uploadInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
    }

    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onCompletedWhileNotObserving() {
    }

    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Only an UploadError whose x-reason header, matched under that exact key, is
        // bad-authorization-token or bad-refresh-token counts as an ended session. Every other
        // failure goes to handleUploadError.
        if (exception instanceof UploadError && kotlin.collections.ArraysKt.contains(new String[]{"bad-authorization-token", "bad-refresh-token"}, ((UploadError) exception).getServerResponse().getHeaders().get("x-reason"))) {
            // Pops the back stack through the onboarding destination, finishes the activity and
            // requests login with login_again. The return keeps handleUploadError from also
            // running.
            NavHostFragment.findNavController(this.this$0).popBackStack(R.id.onboardingFinnotech0Fragment, true);
            this.this$0.requireActivity().finish();
            FragmentKt.requireAuthenticationWithMessage(this.this$0, R.string.login_again);
            return;
        }
        UploadIdCardFragment.handleUploadError(this.this$0, uploadInfo, exception);
    }

    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onProgress(Context context, UploadInfo uploadInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
    }

    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse response) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        Intrinsics.checkNotNullParameter(response, "serverResponse");
        UploadIdCardFragment uploadIdCardFragment = this.this$0;
        int defaultCode = UploadIdCardFragment.DEFAULT_CODE;
        // The view model's onSuccess handles all follow-up; the response and upload info are not
        // passed on.
        uploadIdCardFragment.getViewModel().onSuccess();
    }
}
