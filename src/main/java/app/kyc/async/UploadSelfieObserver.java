/*
 * Reacts to the upload service's callbacks for one selfie upload by changing the views of a single
 * UploadSelfieFragment. Progress callbacks fill a progress bar and percentage label. Success hides
 * the upload views, inflates a success layout, starts a coroutine in the fragment's lifecycle
 * scope and records a success event. An error either sends the user back to authentication when
 * the server reports a bad token, or logs the failure and shows an error state with a message and
 * a retry action. Every error ends with a failure event.
 */
package app.kyc.async;

import app.util.AppHelpers;
import app.ext.FragmentKt;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.kyc.presentation.UploadSelfieFragment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.ui4.TrackedEvent;
import app.util.FragmentExtensions;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import net.gotev.uploadservice.data.UploadInfo;
import net.gotev.uploadservice.exceptions.UploadError;
import net.gotev.uploadservice.network.ServerResponse;
import net.gotev.uploadservice.observer.request.RequestObserverDelegate;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;

public final class UploadSelfieObserver implements RequestObserverDelegate {

    /**
     * Fragment whose views every callback reads and changes; the callbacks call requireView on it,
     * so they must arrive while its view exists or they throw IllegalStateException.
     */
    public final UploadSelfieFragment fragment;

    public UploadSelfieObserver(UploadSelfieFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only checks its arguments; the visible outcome of an upload is handled in onSuccess or
     * onError.
     */
    @Override
    public final void onCompleted(Context context, UploadInfo uploadInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
    }

    @Override
    public final void onCompletedWhileNotObserving() {
    }

    @Override
    public final void onError(Context context, UploadInfo uploadInfo, Throwable exception) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        Intrinsics.checkNotNullParameter(exception, "exception");

        // Token failures are recognized only for an UploadError whose response headers map the
        // exact key "x-reason" to one of the two token values; contains compares with equals, so a
        // missing header gives null and never matches.
        if (exception instanceof UploadError && ArraysKt.contains(new String[]{"bad-authorization-token", "bad-refresh-token"},
                ((UploadError) exception).getServerResponse().getHeaders().get("x-reason"))) {
            // Pops the back stack up to and including the onboarding destination, finishes the
            // host activity, then asks for authentication with a login-again message; no error
            // view is shown in this branch.
            FragmentExtensions.getNavController(fragment).popBackStack(R.id.onboardingFinnotech0Fragment, true);
            fragment.requireActivity().finish();
            FragmentKt.requireAuthenticationWithMessage(fragment, R.string.login_again);
        } else {
            final Throwable error = exception;
            Fragment fragment = UploadSelfieObserver.this.fragment;
            int i = UploadSelfieFragment.DEFAULT_VALUE;
            Objects.requireNonNull(fragment);
            // A cancellation by the user, recognized by this exact exception message, skips
            // logging and all error UI; only the failure event at the end is still recorded.
            if (!Intrinsics.areEqual(error.getMessage(), "User cancelled upload")) {
                // The holders start as an empty body and status 0, and keep those values when the
                // error is not an UploadError or carries no server response; they are handed to
                // the logging action below.
                final Ref.ObjectRef<String> body = new Ref.ObjectRef<>();
                body.element = "";
                final Ref.IntRef statusCode = new Ref.IntRef();
                Object reason = null;

                if (error instanceof UploadError) {
                    UploadError it = (UploadError) error;
                    ServerResponse serverResponse = it.getServerResponse();
                    if (serverResponse != null) {
                        statusCode.element = serverResponse.getCode();
                        body.element = serverResponse.getBodyString();
                        Map<String, String> headers = serverResponse.getHeaders();
                        Map reasonHeaders = new LinkedHashMap();
                        // Header names are lowercased before comparing, so "X-Reason" and
                        // "x-reason" both qualify; the first matching value in map iteration order
                        // becomes the reason, and it stays null when nothing matches.
                        for (Map.Entry header : headers.entrySet()) {
                            Map.Entry entry = header;
                            String str = (String) entry.getKey();
                            String lowerCase = str.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
                            if (Intrinsics.areEqual(lowerCase, "x-reason")) {
                                reasonHeaders.put(header.getKey(), header.getValue());
                            }
                        }
                        reason = kotlin.collections.CollectionsKt.firstOrNull(reasonHeaders.values());
                    }
                }
                // Logs the error, upload info, status code and body through a helper that receives
                // the fragment, before any view is changed.
                AppHelpers.runWithSentryFallback(fragment, new UploadSelfieErrorLogAction(error, uploadInfo, statusCode, body));

                // Maps the status code and the server's x-reason header to a user-facing message
                String reason2 = (String) reason;
                // A 409 status wins over any reason, for example 409 with "invalid-type" shows
                // already_uploaded. Otherwise 400 with "invalid-type" shows invalid_type, and a
                // missing, empty or unknown reason such as "foo" falls back to error_occured.
                String state = statusCode.element == 409 ? fragment.getString(R.string.already_uploaded)
                        : (reason2 == null || reason2.length() == 0) ? fragment.getString(R.string.error_occured)
                        : reason2.equals("invalid-type") ? fragment.getString(R.string.invalid_type)
                        : reason2.equals("invalid-dimensions") ? fragment.getString(R.string.invalid_dimension)
                        : reason2.equals("invalid-aspectratio") ? fragment.getString(R.string.invalid_aspectratio)
                        : fragment.getString(R.string.error_occured);
                Intrinsics.checkNotNullExpressionValue(state, "when {\n            serve….error_occured)\n        }");
                // Switches the screen to its error state. The uploading layout and error uploadGroup are
                // shown; the review layout, upload uploadGroup, initial layout and send button are
                // hidden.
                LinearLayout linearLayout = (LinearLayout) fragment.requireView().findViewById(R.id.content_area_section);
                Resources resources = fragment.getResources();
                linearLayout.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.evidence_section_error_background, (Resources.Theme) null));
                ConstraintLayout uploadingLayout = (ConstraintLayout) fragment.requireView().findViewById(R.id.layout_uploading_image);
                Intrinsics.checkNotNullExpressionValue(uploadingLayout, "requireView().layout_uploading_image");
                uploadingLayout.setVisibility(View.VISIBLE);
                ConstraintLayout reviewLayout = (ConstraintLayout) fragment.requireView().findViewById(R.id.layout_review_image);
                Intrinsics.checkNotNullExpressionValue(reviewLayout, "requireView().layout_review_image");
                reviewLayout.setVisibility(View.GONE);
                Group uploadGroup = (Group) fragment.requireView().findViewById(R.id.upload_view_group);
                Intrinsics.checkNotNullExpressionValue(uploadGroup, "requireView().upload_view_group");
                uploadGroup.setVisibility(View.GONE);
                Group errorGroup = (Group) fragment.requireView().findViewById(R.id.error_view_group);
                Intrinsics.checkNotNullExpressionValue(errorGroup, "requireView().error_view_group");
                errorGroup.setVisibility(View.VISIBLE);
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) fragment.requireView().findViewById(R.id.initial_layout);
                Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "requireView().initial_layout");
                linearLayoutCompat.setVisibility(View.GONE);
                MaterialButton materialButton = (MaterialButton) fragment.requireView().findViewById(R.id.btn_send_image);
                Intrinsics.checkNotNullExpressionValue(materialButton, "requireView().btn_send_image");
                materialButton.setVisibility(View.GONE);
                MaterialTextView materialTextView = (MaterialTextView) fragment.requireView().findViewById(R.id.error_view);
                materialTextView.setText(state);
                // Messages about the image itself relabel the retry button to choosing a new
                // image, while any other message gets a try-again label; each branch installs its
                // own click listener, replacing any listener set by an earlier error.
                if (java.util.Arrays.asList(fragment.getString(R.string.evidence_ir_bad_image), fragment.getString(R.string.invalid_dimension), fragment.getString(R.string.invalid_type), fragment.getString(R.string.invalid_aspectratio)).contains(state)) {
                    MaterialButton retryButton = (MaterialButton) fragment.requireView().findViewById(R.id.retry_upload);
                    retryButton.setText(fragment.getString(R.string.select_new_image));
                    retryButton.setOnClickListener(new app.ui.click.ClickDispatcher2(fragment, 12));
                } else {
                    MaterialButton retryButton = (MaterialButton) fragment.requireView().findViewById(R.id.retry_upload);
                    retryButton.setText(fragment.getString(R.string.try_again));
                    retryButton.setOnClickListener(new im.crisp.client.internal.u.i_2(fragment, 9));
                }
            }
        }
        // Runs for every error, including token failures and user cancellations, and records a
        // Fail status with the current time formatted by the fragment's date format.
        AppHelpers.trackEvent(TrackedEvent.FullKycStep3EnterSendSelfiePictureButton, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", this.fragment.dateFormat.format(java.util.Calendar.getInstance().getTime())), new Pair<>("Status", "Fail")}));
    }

    /**
     * The same percentage feeds both views, so a value of 42 sets the bar to 42 and the label to
     * "42%".
     */
    @Override
    public final void onProgress(Context context, UploadInfo uploadInfo) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        ((ProgressBar) fragment.requireView().findViewById(R.id.upload_progress_bar)).setProgress(uploadInfo.getProgressPercent());
        ((TextView) fragment.requireView().findViewById(R.id.upload_percentage)).setText(uploadInfo.getProgressPercent() + "%");
    }

    @Override
    public final void onSuccess(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uploadInfo, "uploadInfo");
        Intrinsics.checkNotNullParameter(serverResponse, "serverResponse");
        // uploadView is a late-initialized property of the fragment; reading it before the
        // fragment assigns it throws UninitializedPropertyAccessException and nothing below runs.
        View view = fragment.uploadView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uploadView");
            throw null;
        }
        view.setVisibility(View.GONE);

        ((ShapeableImageView) fragment.requireView().findViewById(R.id.accepted_selfie)).setVisibility(View.GONE);
        // A ViewStub can be inflated only once and then leaves the hierarchy, so on a second
        // success findViewById would return null for it and this line would throw.
        View inflate = ((ViewStub) fragment.requireView().findViewById(R.id.layout_successful_upload)).inflate();
        TextView textView = inflate.findViewById(R.id.evidence_upload_success_title);
        textView.setText(fragment.getString(R.string.evidence_ir_selfie_uploaded_place_holder));
        // The follow-up work runs in the fragment's lifecycle scope, so it is cancelled if that
        // lifecycle is destroyed before the coroutine finishes.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, cont) -> SelfieSuccessCoroutineKt.SelfieSuccessCoroutine(fragment, cont));
        // Mirrors the failure event in onError, with the same step and timestamp format but a
        // Success status.
        AppHelpers.trackEvent(TrackedEvent.FullKycStep3EnterSendSelfiePictureButton, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", this.fragment.dateFormat.format(java.util.Calendar.getInstance().getTime())), new Pair<>("Status", "Success")}));
    }
}
