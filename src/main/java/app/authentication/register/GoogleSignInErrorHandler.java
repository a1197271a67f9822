/*
 * Handles a failed Google sign-in on the register screen by choosing an error snackbar from the
 * exception type. In every case it then hides the progress shown on the Google register button.
 */
package app.authentication.register;
import app.profile.coroutines.OpenPlayStoreAction;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.exbito.app.R;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.UnsupportedApiCallException;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.authentication.register.RegisterFragment;

import app.ui4.GoogleSignInHelper;
import views.ViewUtils;
import app.widget.SnackbarHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GoogleSignInErrorHandler extends Lambda implements Function1 {
   public final RegisterFragment fragment;
   public final View view;

   public GoogleSignInErrorHandler(RegisterFragment fragment, View view) {
      super(1);
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public Object invoke(Object error) {
      Exception exception = (Exception)error;
      // Messages are shown only while the fragment is added, because getString, requireActivity
      // and the snackbar need it attached. The progress is hidden afterwards whether or not it is.
      if(this.fragment.isAdded()) {
         if(exception instanceof ApiException) {
            GoogleSignInHelper authenticator = this.fragment.getGoogleAuthenticator();
            FragmentActivity activity = this.fragment.requireActivity();
            // The authenticator maps the ApiException to a string resource; null means no message
            // is shown for that error.
            Number messageRes = authenticator.getErrorMessageRes(activity, (ApiException)exception);
            if(messageRes != null) {
               SnackbarHelper.showError(this.view, messageRes.intValue());
            }
         } else if(exception instanceof UnsupportedApiCallException) {
            String message = this.fragment.getString(R.string.update_google_play_services);
            // An API call the installed Google Play services cannot handle gets a snackbar with an
            // Update action, which runs OpenPlayStoreAction for this fragment.
            SnackbarHelper.showWithAction(this.view, message, false, this.fragment.getString(R.string.update), new OpenPlayStoreAction(this.fragment));
         } else {
            SnackbarHelper.showError(this.view, R.string.problem_occurred_try_again_toast);
         }
      }

      MaterialButton button = (MaterialButton)this.view.findViewById(R.id.register_with_google);
      ViewUtils.hideProgress(button);
      return Unit.INSTANCE;
   }
}
