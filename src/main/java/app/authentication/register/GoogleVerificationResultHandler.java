/*
 * Reacts to each state of the Google account status lookup on the register screen. Loading shows
 * progress on the Google register button, and every other handled state hides it. A registered
 * account is logged in with the stored Google ID token, and an unregistered one is sent to the
 * Google registration screen. HTTP and network failures are reported through snackbars or through
 * a forced return to authentication.
 */
package app.authentication.register;

import app.util.AppHelpers;
import app.ext.FragmentKt;
import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.authentication.login.LoginViewModel;
import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.GoogleVerificationStatus;

import retrofit2.HttpException;

import app.util.FragmentExtensions;
import views.ViewUtils;
import app.widget.SnackbarHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GoogleVerificationResultHandler extends Lambda implements Function1 {
   public final View view;
   public final RegisterFragment fragment;

   public GoogleVerificationResultHandler(View view, RegisterFragment fragment) {
      super(1);
      this.view = view;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object value) {
      this.invoke((ApiResult)value);
      return Unit.INSTANCE;
   }

   public final void invoke(ApiResult result) {
      View rootView = this.view;
      RegisterFragment registerFragment = this.fragment;
      if(result instanceof ApiResult.Loading) {
         MaterialButton loadingButton = (MaterialButton)rootView.findViewById(R.id.register_with_google);
         ViewUtils.showProgress(loadingButton);
      } else {
         MaterialButton button;
         if(result instanceof ApiResult.Success) {
            button = (MaterialButton)rootView.findViewById(R.id.register_with_google);
            ViewUtils.hideProgress(button);
            if(((GoogleVerificationStatus)((ApiResult.Success)result).getResponse()).isRegistered()) {
               LoginViewModel model = registerFragment.getLoginViewModel();
               String idToken = registerFragment.getGoogleAuthenticator().idToken;
               // A null idToken on the authenticator is passed on as an empty string.
               model.loginWithGoogle(idToken == null ? "" : idToken);
            } else {
               // ActionOnlyNavDirections carries no arguments, so the Google registration screen
               // receives nothing from this call.
               FragmentExtensions.findNavController(registerFragment).navigate(new ActionOnlyNavDirections(R.id.action_registerFragment_to_registerWithGoogleFragment));
            }
         } else if(result instanceof ApiResult.HttpException) {
            button = (MaterialButton)rootView.findViewById(R.id.register_with_google);
            ViewUtils.hideProgress(button);
            HttpException exception = ((ApiResult.HttpException)result).getException();
            // For an unauthorized error, the back stack is popped up to and including
            // loginFragment. The authentication prompt is then shown with the message mapped from
            // the exception. Other HTTP errors only show that message in a snackbar.
            if(AppHelpers.isUnauthorizedError(exception)) {
               FragmentExtensions.findNavController(registerFragment).popBackStack(R.id.loginFragment, true);
               FragmentKt.requireAuthenticationWithMessage(registerFragment, AppHelpers.errorMessageResId(exception));
            } else {
               SnackbarHelper.showError(rootView, AppHelpers.errorMessageResId(exception));
            }
         } else if(result instanceof ApiResult.NetworkException) {
            MaterialButton networkButton = (MaterialButton)rootView.findViewById(R.id.register_with_google);
            ViewUtils.hideProgress(networkButton);
            // Network failures get a fixed generic message rather than one derived from the error.
            SnackbarHelper.showError(rootView, R.string.problem_occurred_try_again_toast);
         }
      }

   }
}
