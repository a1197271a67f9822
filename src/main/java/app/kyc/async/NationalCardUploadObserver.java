package app.kyc.async;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import events.AnalyticsEvent;
import app.ext.FragmentKt;
import util.AppHelpers;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.presentation.UploadIdCardFragment;

import java.util.Calendar;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.exceptions.UploadError;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;

/**
 * Observer for the same id card fragment as UploadIdCardObserver. Unlike that one, it updates
 * progress, shows the success layout and tracks the national-card send event with Fail or Success
 * status.
 */
public final class NationalCardUploadObserver implements RequestObserverDelegate {
    public final UploadIdCardFragment this$0;

    public NationalCardUploadObserver(UploadIdCardFragment fragment) {
        this.this$0 = fragment;
    }

    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onCompleted(Context context, UploadInfo uploadInfo) {
        py.b0_2.h(context, "context");
        py.b0_2.h(uploadInfo, "uploadInfo");
    }

    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onCompletedWhileNotObserving() {
    }

    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
        py.b0_2.h(context, "context");
        py.b0_2.h(uploadInfo, "uploadInfo");
        py.b0_2.h(exception, "exception");
        // Session-expiry x-reason values finish the activity and request login again. Every other
        // error goes to handleUploadError.
        if (exception instanceof UploadError && ov.k_2.k1(new String[]{"bad-authorization-token", "bad-refresh-token"}, ((UploadError) exception).getServerResponse().getHeaders().get("x-reason"))) {
            a5.a_2.I(this.this$0).u(R.id.onboardingFinnotech0Fragment, true);
            this.this$0.requireActivity().finish();
            FragmentKt.requireAuthenticationWithMessage(this.this$0, R.string.login_again);
        } else {
            UploadIdCardFragment.handleUploadError(this.this$0, uploadInfo, exception);
        }
        // Runs after both branches, so session expiry also records a Fail event.
        String format = this.this$0.simpleDateFormat.format(Calendar.getInstance().getTime());
        py.b0_2.g(format, "simpleDateFormat.format(\u2026endar.getInstance().time)");
        AppHelpers.trackEvent(AnalyticsEvent.FullKycStep3EnterSendNationalCardPictureButton, androidx.activity.s_2.Q(new nv.h_2[]{new nv.h_2<>("TimeStamp", format), new nv.h_2<>("Status", "Fail")}));
    }

    /**
     * The percent drives both the bar and the label, for example 7 gives "7%". requireView throws
     * if the view is already gone.
     */
    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onProgress(Context context, UploadInfo uploadInfo) {
        py.b0_2.h(context, "context");
        py.b0_2.h(uploadInfo, "uploadInfo");
        ((ProgressBar) this.this$0.requireView().findViewById(R.id.upload_progress_bar)).setProgress(uploadInfo.getProgressPercent());
        ((TextView) this.this$0.requireView().findViewById(R.id.upload_percentage)).setText(String.valueOf(uploadInfo.getProgressPercent()) + "%");
    }

    @Override // net.gotev.uploadservice.observer.request.RequestObserverDelegate
    public void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        py.b0_2.h(context, "context");
        py.b0_2.h(uploadInfo, "uploadInfo");
        py.b0_2.h(serverResponse, "serverResponse");
        // uploadView must be set before success arrives. If it is null, the method ends in
        // py.b0_2.u or the throw below.
        View view = this.this$0.uploadView;
        if (view != null) {
            // The upload view is hidden before the stub is inflated. Inflating the stub works only
            // once, because the stub is replaced by its layout.
            view.setVisibility(8);
            ((ViewStub) this.this$0.requireView().findViewById(R.id.layout_successful_upload)).inflate();
            // Started only after the success layout is in place.
            androidx.activity.s_2.O(ni.b_2.j(this.this$0), null, null, new IdCardUploadCoroutine(this.this$0, null), 3);
            String format = this.this$0.simpleDateFormat.format(Calendar.getInstance().getTime());
            py.b0_2.g(format, "simpleDateFormat.format(\u2026endar.getInstance().time)");
            AppHelpers.trackEvent(AnalyticsEvent.FullKycStep3EnterSendNationalCardPictureButton, androidx.activity.s_2.Q(new nv.h_2[]{new nv.h_2<>("TimeStamp", format), new nv.h_2<>("Status", "Success")}));
            return;
        }
        py.b0_2.u("uploadView");
        throw null;
    }
}
