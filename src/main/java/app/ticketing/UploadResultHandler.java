/*
 * Handles the outcome of a message upload. On success it launches TicketMessageAppender with the
 * result in the fragment's lifecycle scope, hides the uploading view and the keyboard, and clears
 * messageDraft. An unauthorized HTTP failure leaves the screen with the auth error message. Any
 * other HTTP failure offers a retry while the uploading view is visible and a snackbar otherwise.
 * A network failure offers a retry only while uploading is visible, and any other result type is
 * ignored.
 */
package app.ticketing;

import android.content.Context;
import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textfield.TextInputEditText;

import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;

import app.ext.FragmentKt;
import lifecyclescope.LifecycleScopes;
import app.util.AppHelpers;
import app.widget.SnackbarHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class UploadResultHandler extends Lambda<Unit> implements Function1<ApiResult<?>, Unit> {
    public final TicketDetailFragment owner;
    public final View rootView;
    public final long ticketId;

    public UploadResultHandler(TicketDetailFragment owner, View rootView, long ticketId) {
        super(1);
        this.owner = owner;
        this.rootView = rootView;
        this.ticketId = ticketId;
    }

    @Override
    public Unit invoke(ApiResult<?> result) {
        Intrinsics.checkNotNullParameter(result, "it");
        if (result instanceof ApiResult.Success) {
            // launch returns at once, so the append runs in the lifecycle scope while the UI steps
            // below go ahead.
            BuildersKt.launch(LifecycleScopes.of(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TicketMessageAppender(owner, result, null));
            View fragView = owner.getView();
            // This branch searches owner.getView(), which may be null, while the failure branches
            // search rootView.
            LinearLayoutCompat uploadingView = fragView != null ? (LinearLayoutCompat) fragView.findViewById(com.exbito.app.R.id.uploading_view) : null;
            if (uploadingView != null) uploadingView.setVisibility(View.GONE);
            Context ctx = owner.requireContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
            TextInputEditText msgInput = (TextInputEditText) rootView.findViewById(com.exbito.app.R.id.message_input);
            AppHelpers.hideSoftKeyboard(ctx, msgInput);
            // This clears messageDraft, which is a different field from draft, the field the text
            // watcher writes and the send actions read.
            owner.getViewModel().messageDraft.postValue(null);
        } else if (result instanceof ApiResult.HttpException) {
            ApiResult.HttpException he = (ApiResult.HttpException) result;
            if (AppHelpers.isUnauthorizedError(he.getException())) {
                FragmentKt.backPress(owner, AppHelpers.authErrorMessage(he.getException()));
            } else {
                LinearLayoutCompat uploadingView = (LinearLayoutCompat) rootView.findViewById(com.exbito.app.R.id.uploading_view);
                // A visible uploading view means a send was in progress, so a
                // retry is offered instead of a snackbar.
                boolean uploadingVisible = uploadingView != null && uploadingView.getVisibility() == View.VISIBLE;
                if (uploadingVisible) {
                    // The HTTP retry uses SubmitDraftAction and the network retry uses
                    // SubmitDraftRetryAction. Both resend in the same way.
                    owner.showUploadError(new SubmitDraftAction(owner, ticketId));
                } else {
                    View requireRoot = owner.requireView();
                    Intrinsics.checkNotNullExpressionValue(requireRoot, "requireView()");
                    SnackbarHelper.showMessage(requireRoot, AppHelpers.buildErrorMessage(he.getException()));
                }
            }
        } else if (result instanceof ApiResult.NetworkException) {
            LinearLayoutCompat uploadingView = (LinearLayoutCompat) rootView.findViewById(com.exbito.app.R.id.uploading_view);
            if (uploadingView != null && uploadingView.getVisibility() == View.VISIBLE) {
                // When the uploading view is missing or hidden, a network failure shows nothing at
                // all.
                owner.showUploadError(new SubmitDraftRetryAction(owner, ticketId));
            }
        }
        return Unit.INSTANCE;
    }
}
