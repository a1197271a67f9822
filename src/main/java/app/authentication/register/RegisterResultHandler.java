/*
 * Handles each state of the Google registration request. Success saves the returned JWT in the
 * user settings, logs the sign-up, tracks a successful EnterRegisterButton event, shows a success
 * snackbar and replaces the current activity with WelcomeActivity. An HTTP error is passed to
 * RegisterFailureHandler. A network error shows a generic snackbar and tracks a failure, and
 * Loading updates the fragment's loading state.
 */
package app.authentication.register;

import errors.UnjustifiedSilenceKt;
import android.content.Intent;
import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.TokenResponse;
import io.nordadex.stadroid.profile.welcome.WelcomeActivity;

import java.text.SimpleDateFormat;

import app.ui4.TrackedEvent;
import app.messages.SnackbarUtils;
import app.util.AppHelpers;
import app.widget.SnackbarHelper;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class RegisterResultHandler extends Lambda implements Function1 {
   public final RegisterWithGoogleFragment fragment;
   public final SimpleDateFormat simpleDateFormat;
   public final String referralCode;
   public final View view;

   public RegisterResultHandler(RegisterWithGoogleFragment fragment, SimpleDateFormat simpleDateFormat, String referralCode, View view) {
      super(1);
      this.fragment = fragment;
      this.simpleDateFormat = simpleDateFormat;
      this.referralCode = referralCode;
      this.view = view;
   }

   @Override
   public Object invoke(Object value) {
      ApiResult result = (ApiResult)value;
      if(result instanceof ApiResult.Success) {
         // The token is saved before the welcome screen starts, so it is already stored when
         // WelcomeActivity opens.
         this.fragment.getViewModel().getUserSettings().saveJwtToken(((TokenResponse)((ApiResult.Success)result).getResponse()).getToken());
         // SignUpTracker.instance is handed over together with this fragment, which matches its
         // invoke, since that expects a RegisterWithGoogleFragment.
         UnjustifiedSilenceKt.unjustifiedSilence(this.fragment, SignUpTracker.instance);
         String timeStamp = this.simpleDateFormat.format(java.util.Calendar.getInstance().getTime());
         TrackedEvent event = TrackedEvent.EnterRegisterButton;
         Pair[] pairs = new Pair[]{new Pair<>("TimeStamp", timeStamp), new Pair<>("Status", "Success"), new Pair<>("ReferralCode", this.referralCode)};
         AppHelpers.trackEvent(event, CollectionsKt.listOf(pairs));
         View rootView = this.fragment.requireView();
         SnackbarHelper.showSuccess(rootView, R.string.success_register_toast);
         // The new activity is started first, using the still-attached activity, and only then is
         // the current one finished.
         this.fragment.requireActivity().startActivity(new Intent(this.fragment.requireActivity(), WelcomeActivity.class));
         this.fragment.requireActivity().finish();
      } else if(result instanceof ApiResult.HttpException) {
         // The failure handler does its own event tracking, so unlike the network branch this
         // branch logs nothing itself.
         UnjustifiedSilenceKt.unjustifiedSilence(this.fragment, new RegisterFailureHandler(result, this.simpleDateFormat, this.referralCode));
         this.fragment.setLoading(this.view, true);
      } else if(result instanceof ApiResult.NetworkException) {
         View rootView = this.fragment.requireView();
         SnackbarHelper.showSnackbar(rootView, "requireView()", R.string.error_occured, rootView);
         this.fragment.setLoading(this.view, true);
         String timeStamp = this.simpleDateFormat.format(java.util.Calendar.getInstance().getTime());
         TrackedEvent event = TrackedEvent.EnterRegisterButton;
         Pair[] pairs = new Pair[]{new Pair<>("TimeStamp", timeStamp), new Pair<>("Status", "Fail"), new Pair<>("ReferralCode", this.referralCode)};
         AppHelpers.trackEvent(event, CollectionsKt.listOf(pairs));
      } else if(result instanceof ApiResult.Loading) {
         this.fragment.setLoading(this.view, false);
      }

      // Results of any other type leave the screen unchanged.
      return Unit.INSTANCE;
   }
}
