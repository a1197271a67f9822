/*
 * Reports a birth certificate picture upload to UploadBirthCertificateFragment. Progress updates
 * fill the percentage bar and its label. Success hides uploadView, inflates the success stub with
 * the identity certificate title, launches the follow-up coroutine and records a Success event.
 * Failure first checks for an ended session and sends the user back to log in. Otherwise, unless
 * the user cancelled the upload, it takes status, body and reason code from the server response,
 * logs them through UploadErrorLogger, picks a message and switches the screen to its error state
 * with a matching retry action. Every failure records a Fail event.
 */
package app.kyc.async;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import app.ui.click.ActionClickListener;
import im.crisp.client.internal.listeners.MultiClickListener;
import app.ui4.TrackedEvent;
import app.ext.FragmentKt;
import app.util.AppHelpers;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.kyc.presentation.UploadBirthCertificateFragment;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.exceptions.UploadError;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import androidx.core.content.res.ResourcesCompat;

public final class UploadBirthCertificateObserver implements RequestObserverDelegate {
    public final UploadBirthCertificateFragment this$0;

    public UploadBirthCertificateObserver(UploadBirthCertificateFragment fragment) {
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
        boolean isUploadError;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // These x-reason values mean the login session has ended; anything else counts as an
        // upload error.
        String[] errors = {"bad-authorization-token", "bad-refresh-token"};
        // Exceptions that are not UploadError become null here and skip the session check.
        UploadError error = exception instanceof UploadError ? (UploadError) exception : null;
        // This lookup uses the key "x-reason" exactly as written. The scan further down lowercases
        // header names, so a header sent as "X-Reason" can miss this check yet still supply the
        // reason code.
        if (error != null && kotlin.collections.ArraysKt.contains(errors, error.getServerResponse().getHeaders().get("x-reason"))) {
            // Pops the back stack through the onboarding destination, finishes the activity, then
            // asks for login with the login_again message, in that order.
            NavHostFragment.findNavController(this.this$0).popBackStack(com.exbito.app.R.id.onboardingFinnotech0Fragment, true);
            this.this$0.requireActivity().finish();
            FragmentKt.requireAuthenticationWithMessage(this.this$0, com.exbito.app.R.string.login_again);
        } else {
            // All error-screen work below goes through this local reference to the fragment.
            final Fragment $this$unjustifiedSilence = this.this$0;
            Objects.requireNonNull($this$unjustifiedSilence);
            // A message of exactly "User cancelled upload" skips logging and the error screen, so
            // the layout stays as it was. The Fail event at the end is still recorded.
            if (!Intrinsics.areEqual(exception.getMessage(), "User cancelled upload")) {
                // The body starts as an empty string and httpStatus as 0, so a failure with no
                // server response is logged with status 0 and an empty body, and then shows
                // error_occured.
                kotlin.jvm.internal.Ref.ObjectRef detailReason = new kotlin.jvm.internal.Ref.ObjectRef<>();
                detailReason.element = "";
                kotlin.jvm.internal.Ref.IntRef httpStatus = new kotlin.jvm.internal.Ref.IntRef();
                // code stays null unless the response carries an x-reason header.
                String code = null;
                if (!(exception instanceof UploadError)) {
                    isUploadError = false;
                } else {
                    isUploadError = true;
                }
                if (isUploadError) {
                    final UploadError it = isUploadError ? (UploadError) exception : null;
                    if (it != null) {
                        final ServerResponse response = it.getServerResponse();
                        // A null response leaves status, body and code at their starting values.
                        if (response != null) {
                            httpStatus.element = response.getCode();
                            detailReason.element = response.getBodyString();
                            Map headers = response.getHeaders();
                            LinkedHashMap reasonHeaders = new LinkedHashMap<>();
                            // Header names are lowercased before comparing, so "X-Reason" and
                            // "x-reason" both match. Matching entries keep their original keys in
                            // reasonHeaders.
                            for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                                String key = ((String) entry.getKey()).toLowerCase();
                                Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).toLowerCase()");
                                if (Intrinsics.areEqual(key, "x-reason")) {
                                    reasonHeaders.put(entry.getKey(), entry.getValue());
                                }
                            }
                            // If several names differ only by case, the first value in the map's
                            // iteration order is taken. With no match, firstOrNull gives null.
                            code = (String) kotlin.collections.CollectionsKt.firstOrNull(reasonHeaders.values());
                        }
                    }
                }
                // The Ref holders themselves are passed, so the logger sees the status and body
                // set above.
                AppHelpers.runWithSentryFallback($this$unjustifiedSilence, new UploadErrorLogger(exception, uploadInfo, httpStatus, detailReason));
                String errorMessage;
                // A 409 status takes priority over any reason code and always shows
                // already_uploaded.
                if (httpStatus.element == 409) {
                    errorMessage = $this$unjustifiedSilence.getString(com.exbito.app.R.string.already_uploaded);
                } else {
                    String str = code;
                    // A null or empty reason code falls straight to error_occured.
                    if (!(str == null || str.length() == 0)) {
                        if (code != null) {
                            // The switch branches on the string's hash code, and each case
                            // confirms with equals, so an unknown string that shares a hash still
                            // ends at error_occured. Example: "invalid-aspectratio" shows
                            // invalid_aspectratio, while "something-else" shows error_occured.
                            switch (code.hashCode()) {
                                case -1312052893:
                                    if (code.equals("invalid-dimensions")) {
                                        errorMessage = $this$unjustifiedSilence.getString(com.exbito.app.R.string.invalid_dimension);
                                        break;
                                    } else {
                                        errorMessage = $this$unjustifiedSilence.getString(com.exbito.app.R.string.error_occured);
                                        break;
                                    }
                                case -856687651:
                                    if (code.equals("invalid-aspectratio")) {
                                        errorMessage = $this$unjustifiedSilence.getString(com.exbito.app.R.string.invalid_aspectratio);
                                        break;
                                    } else {
                                        errorMessage = $this$unjustifiedSilence.getString(com.exbito.app.R.string.error_occured);
                                        break;
                                    }
                                case 481059152:
                                    if (code.equals("invalid-type")) {
                                        errorMessage = $this$unjustifiedSilence.getString(com.exbito.app.R.string.invalid_type);
                                        break;
                                    } else {
                                        errorMessage = $this$unjustifiedSilence.getString(com.exbito.app.R.string.error_occured);
                                        break;
                                    }
                                default:
                                    errorMessage = $this$unjustifiedSilence.getString(com.exbito.app.R.string.error_occured);
                                    break;
                            }
                        } else {
                            errorMessage = $this$unjustifiedSilence.getString(com.exbito.app.R.string.error_occured);
                        }
                    } else {
                        errorMessage = $this$unjustifiedSilence.getString(com.exbito.app.R.string.error_occured);
                    }
                }
                // Every branch above assigns errorMessage from getString, so it is set before it
                // is shown.
                Intrinsics.checkNotNullExpressionValue(errorMessage, "when {\n            serve\u2026.error_occured)\n        }");
                // Error state: the content section gets the error background, the uploading layout
                // is shown, the review layout, upload group, initial layout and
                // send button are hidden, and the error group is shown.
                LinearLayout linearLayout = (LinearLayout) $this$unjustifiedSilence.requireView().findViewById(R.id.content_area_section);
                Resources resources = $this$unjustifiedSilence.getResources();
                linearLayout.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.evidence_section_error_background, null));
                ConstraintLayout uploadingLayout = (ConstraintLayout) $this$unjustifiedSilence.requireView().findViewById(R.id.layout_uploading_image);
                Intrinsics.checkNotNullExpressionValue(uploadingLayout, "requireView().layout_uploading_image");
                uploadingLayout.setVisibility(View.VISIBLE);
                ConstraintLayout reviewLayout = (ConstraintLayout) $this$unjustifiedSilence.requireView().findViewById(R.id.layout_review_image);
                Intrinsics.checkNotNullExpressionValue(reviewLayout, "requireView().layout_review_image");
                reviewLayout.setVisibility(View.GONE);
                Group uploadGroup = (Group) $this$unjustifiedSilence.requireView().findViewById(R.id.upload_view_group);
                Intrinsics.checkNotNullExpressionValue(uploadGroup, "requireView().upload_view_group");
                uploadGroup.setVisibility(View.GONE);
                Group errorGroup = (Group) $this$unjustifiedSilence.requireView().findViewById(R.id.error_view_group);
                Intrinsics.checkNotNullExpressionValue(errorGroup, "requireView().error_view_group");
                errorGroup.setVisibility(View.VISIBLE);
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) $this$unjustifiedSilence.requireView().findViewById(R.id.initial_layout);
                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "requireView().initial_layout");
                linearLayoutCompat.setVisibility(View.GONE);
                MaterialButton materialButton = (MaterialButton) $this$unjustifiedSilence.requireView().findViewById(R.id.btn_send_image);
                Intrinsics.checkNotNullExpressionValue(materialButton, "requireView().btn_send_image");
                materialButton.setVisibility(View.GONE);
                ((MaterialTextView) $this$unjustifiedSilence.requireView().findViewById(R.id.error_view)).setText(errorMessage);
                // Image-content messages (bad image, dimension, type or aspect ratio) turn the
                // retry button into select_new_image with a MultiClickListener. Any other message,
                // such as error_occured or already_uploaded, keeps it as try_again with an
                // ActionClickListener. The test compares displayed strings, so these resources
                // need text distinct from the others for the right button to appear.
                if (java.util.Arrays.asList($this$unjustifiedSilence.getString(com.exbito.app.R.string.evidence_ir_bad_image), $this$unjustifiedSilence.getString(com.exbito.app.R.string.invalid_dimension), $this$unjustifiedSilence.getString(com.exbito.app.R.string.invalid_type), $this$unjustifiedSilence.getString(com.exbito.app.R.string.invalid_aspectratio)).contains(errorMessage)) {
                    ((MaterialButton) $this$unjustifiedSilence.requireView().findViewById(R.id.retry_upload)).setText($this$unjustifiedSilence.getString(com.exbito.app.R.string.select_new_image));
                    ((MaterialButton) $this$unjustifiedSilence.requireView().findViewById(R.id.retry_upload)).setOnClickListener(new MultiClickListener($this$unjustifiedSilence, 6));
                } else {
                    ((MaterialButton) $this$unjustifiedSilence.requireView().findViewById(R.id.retry_upload)).setText($this$unjustifiedSilence.getString(com.exbito.app.R.string.try_again));
                    ((MaterialButton) $this$unjustifiedSilence.requireView().findViewById(R.id.retry_upload)).setOnClickListener(new ActionClickListener($this$unjustifiedSilence, 6));
                }
            }
        }
        // This runs for every failure, including re-login and user cancel. The timestamp comes
        // from the fragment's getDateFormat.
        String format = this.this$0.getDateFormat().format(Calendar.getInstance().getTime());
        Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(\u2026endar.getInstance().time)");
        AppHelpers.trackEvent(TrackedEvent.FullKycStep3EnterSendBirthCertificatePictureButton, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", format), new kotlin.Pair<>("Status", "Fail")}));
    }

    /**
     * The same percentage goes to bar and label; for example, 73 gives progress 73 and "73%".
     * requireView throws if the fragment's view is gone when progress arrives.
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
        View view = this.this$0.uploadView;
        // Hides the upload view, then inflates the success ViewStub. A stub inflates only once,
        // and the title is found inside the inflated layout rather than in the fragment's view.
        if (view != null) {
            view.setVisibility(View.GONE);
            TextView textView = (TextView) ((ViewStub) this.this$0.requireView().findViewById(R.id.layout_successful_upload)).inflate().findViewById(R.id.evidence_upload_success_title);
            UploadBirthCertificateFragment uploadBirthCertificateFragment = this.this$0;
            // The success title is swapped for the identity certificate text before the coroutine
            // starts, so the layout is complete when follow-up work begins.
            textView.setText(uploadBirthCertificateFragment.getString(com.exbito.app.R.string.evidence_ir_identity_certificate_uploaded_place_holder));
            BirthCertificateSuccessCoroutineKt.launchBirthCertificateSuccess(uploadBirthCertificateFragment);
            String format = this.this$0.getDateFormat().format(Calendar.getInstance().getTime());
            Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(\u2026endar.getInstance().time)");
            // Uses the same tracked event as failures, with Status set to Success.
            AppHelpers.trackEvent(TrackedEvent.FullKycStep3EnterSendBirthCertificatePictureButton, CollectionsKt.listOf(new kotlin.Pair[]{new kotlin.Pair<>("TimeStamp", format), new kotlin.Pair<>("Status", "Success")}));
            return;
        }
        // Reached only when uploadView is null. The method then ends in kotlin.jvm.internal.Intrinsics.u or in the
        // NullPointerException from throw null, and never returns normally.
        Intrinsics.throwUninitializedPropertyAccessException("uploadView");
        throw null;
    }
}
