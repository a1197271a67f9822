/*
 * Reports a national card picture upload to UploadIdCardFragment. Progress updates fill
 * upload_progress_bar and upload_percentage. Success hides the fragment's uploadView, inflates the
 * success stub, launches the id card follow-up coroutine and records a Success event. Failure
 * either sends the user back to log in or hands the error to the fragment's handleUploadError,
 * then records a Fail event. Both events use the same tracked step and carry a timestamp from the
 * fragment's date format. The completion callbacks only check that their arguments are not null.
 */
package app.kyc.async;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui4.TrackedEvent;
import app.ext.FragmentKt;
import app.util.AppHelpers;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment;

import java.util.Calendar;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.exceptions.UploadError;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class NationalCardUploadObserver implements RequestObserverDelegate {
    public final UploadIdCardFragment this$0;

    public NationalCardUploadObserver(UploadIdCardFragment fragment) {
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
        // The x-reason header value decides the path. bad-authorization-token or bad-refresh-token
        // takes the re-login path. A non-UploadError exception, a missing header or any other
        // value goes to handleUploadError. The header key is matched exactly as written.
        if (exception instanceof UploadError && kotlin.collections.ArraysKt.contains(new String[]{"bad-authorization-token", "bad-refresh-token"}, ((UploadError) exception).getServerResponse().getHeaders().get("x-reason"))) {
            // The back stack is popped through the onboarding destination, inclusive. The activity
            // is then finished, and login is requested with the login_again message.
            NavHostFragment.findNavController(this.this$0).popBackStack(R.id.onboardingFinnotech0Fragment, true);
            this.this$0.requireActivity().finish();
            FragmentKt.requireAuthenticationWithMessage(this.this$0, R.string.login_again);
        } else {
            UploadIdCardFragment.handleUploadError(this.this$0, uploadInfo, exception);
        }
        // This runs after both branches, so a Fail event is recorded even on the re-login path.
        String format = views.CachedViewsKt.getSimpleDateFormat(this.this$0).format(Calendar.getInstance().getTime());
        Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(\u2026endar.getInstance().time)");
        AppHelpers.trackEvent(TrackedEvent.FullKycStep3EnterSendNationalCardPictureButton, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", format), new kotlin.Pair<>("Status", "Fail")}));
    }

    /**
     * The same percentage goes to the bar and to the label; for example, 42 gives progress 42 and
     * the text "42%". requireView throws if a progress event arrives while the fragment has no
     * view.
     */
    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onProgress(Context context, UploadInfo uploadInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        ((ProgressBar) this.this$0.requireView().findViewById(R.id.upload_progress_bar)).setProgress(uploadInfo.getProgressPercent());
        ((TextView) this.this$0.requireView().findViewById(R.id.upload_percentage)).setText(String.valueOf(uploadInfo.getProgressPercent()) + "%");
    }

    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        Intrinsics.checkNotNullParameter(serverResponse, "serverResponse");
        // uploadView must be set before success arrives. If it is null, the method ends in
        // kotlin.jvm.internal.Intrinsics.u or the throw below.
        View view = this.this$0.uploadView;
        // The upload view is hidden before the success layout is inflated from its ViewStub. A
        // ViewStub inflates once and then leaves the hierarchy, so this path expects a single
        // success per view.
        if (view != null) {
            view.setVisibility(View.GONE);
            ((ViewStub) this.this$0.requireView().findViewById(R.id.layout_successful_upload)).inflate();
            // The follow-up coroutine starts only after the success layout is in place.
            IdCardUploadCoroutineKt.launchIdCardUpload(this.this$0);
            String format = views.CachedViewsKt.getSimpleDateFormat(this.this$0).format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(\u2026endar.getInstance().time)");
            // Success and failure share one tracked event and are told apart only by the Status
            // value.
            AppHelpers.trackEvent(TrackedEvent.FullKycStep3EnterSendNationalCardPictureButton, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", format), new kotlin.Pair<>("Status", "Success")}));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uploadView");
        throw null;
    }
}
