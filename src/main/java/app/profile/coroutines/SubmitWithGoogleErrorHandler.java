/*
 * Failure callback for the Google submit path on SubmitEmailBottomSheetFragment. While the
 * fragment is added, it turns the exception into user feedback. After that it always resets the
 * submit button and re-enables the form. An ApiException is mapped to a message through the
 * fragment's GoogleSignInHelper. An UnsupportedApiCallException gets a snackbar offering an
 * update. Any other exception gets a generic error toast.
 */
package app.profile.coroutines;

import android.view.View;

import app.toast.ToastType;
import app.ui4.GoogleSignInHelper;
import app.widget.SnackbarHelper;

import kotlin.jvm.internal.Lambda;

import com.exbito.app.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;

import kotlin.Unit;

import views.ViewUtils;

import kotlin.jvm.functions.Function1;

public final class SubmitWithGoogleErrorHandler extends Lambda implements Function1 {
    public final SubmitEmailBottomSheetFragment $fragment;

    public SubmitWithGoogleErrorHandler(SubmitEmailBottomSheetFragment submitEmailBottomSheetFragment) {
        super(1);
        this.$fragment = submitEmailBottomSheetFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Exception e = (Exception) obj;
        if (this.$fragment.isAdded()) {
            // ApiException is tested first, so only exceptions of other types reach the later
            // branches.
            if (e instanceof ApiException) {
                GoogleSignInHelper signInHelper = this.$fragment.getGoogleAuthenticator();
                Number numberError = signInHelper.getErrorMessageRes(this.$fragment.requireActivity(), (ApiException) e);
                // The helper can return null for an ApiException, and then no message is shown at
                // all.
                if (numberError != null) {
                    View view = this.$fragment.requireView();
                    ViewUtils.showToast(view, new ToastNotificationModel(ToastType.ERROR, null, this.$fragment.getString(numberError.intValue())));
                }
            } else if (e instanceof UnsupportedApiCallException) {
                View view = this.$fragment.requireView();
                String string = this.$fragment.getString(R.string.update_google_play_services);
                // The snackbar's update action runs OpenPlayStoreAction for this fragment.
                SnackbarHelper.showWithAction(view, string, false, this.$fragment.getString(R.string.update), new OpenPlayStoreAction(this.$fragment));
            } else {
                View view = this.$fragment.requireView();
                ViewUtils.showToast(view, new ToastNotificationModel(ToastType.ERROR, null, this.$fragment.getString(R.string.problem_occurred_try_again_toast)));
            }
        }
        // Placed outside the isAdded check, so the button reset and form re-enable happen even
        // when no feedback was shown.
        MaterialButton materialButton = (MaterialButton) views.CachedViewsKt.findCachedView(this.$fragment, R.id.submitWithGoogle);
        ViewUtils.resetButton(materialButton);
        this.$fragment.setFormEnabled(true);
        return Unit.INSTANCE;
    }
}
