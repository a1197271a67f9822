/*
 * Reports a registration request that failed with an HTTP error. It maps the status code and the
 * server's error code to a message, then shows that message either as an authentication prompt or
 * as a snackbar. Finally it tracks a failed EnterRegisterButton event with a timestamp and the
 * referral code. The target passed in must be a RegisterWithGoogleFragment.
 */
package app.authentication.register;

import app.ext.FragmentKt;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.TokenResponse;

import java.text.SimpleDateFormat;

import retrofit2.HttpException;

import app.util.FragmentExtensions;
import app.ui4.TrackedEvent;
import app.widget.SnackbarHelper;
import app.util.AppHelpers;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

public final class RegisterFailureHandler extends Lambda implements Function1 {
   public final ApiResult<TokenResponse> result;
   public final SimpleDateFormat simpleDateFormat;
   public final String referralCode;

   public RegisterFailureHandler(ApiResult<TokenResponse> result, SimpleDateFormat simpleDateFormat, String referralCode) {
      super(1);
      this.result = result;
      this.simpleDateFormat = simpleDateFormat;
      this.referralCode = referralCode;
   }

   @Override
   public Object invoke(Object target) {
      Fragment fragment = (RegisterWithGoogleFragment)target;
      // The stored result must be an ApiResult.HttpException or this cast throws;
      // RegisterResultHandler builds this handler only in that branch.
      HttpException exception = ((ApiResult.HttpException)this.result).getException();
      int messageRes;
      // The order of checks matters. 409 is tested first, then a 400 whose error code is
      // bad-referral-code, then any other 400. So bad-captcha-response is recognised only with
      // some other status code: for example, a 400 carrying bad-captcha-response shows
      // error_register_toast.
      if(exception.code() == 409) {
         messageRes = R.string.error_register_user_exists_toast;
      } else if(exception.code() == 400 && "bad-referral-code".equals(AppHelpers.errorCode(exception))) {
         messageRes = R.string.bad_referral_code;
      } else if(exception.code() == 400) {
         messageRes = R.string.error_register_toast;
      } else if("bad-captcha-response".equals(AppHelpers.errorCode(exception))) {
         messageRes = R.string.recaptcha_error;
      } else {
         messageRes = R.string.error_occured;
      }

      if(AppHelpers.isUnauthorizedError(exception)) {
         FragmentExtensions.findNavController(fragment).popBackStack(R.id.loginFragment, true);
         FragmentKt.requireAuthenticationWithMessage(fragment, messageRes);
      } else {
         View errorView = fragment.requireView();
         SnackbarHelper.showError(errorView, "requireView()", messageRes, errorView);
      }

      // The timestamp applies the shared format passed in at construction to the current time.
      String timeStamp = this.simpleDateFormat.format(java.util.Calendar.getInstance().getTime());
      TrackedEvent event = TrackedEvent.EnterRegisterButton;
      Pair[] pairs = new Pair[]{new Pair<>("TimeStamp", timeStamp), new Pair<>("Status", "Fail"), new Pair<>("ReferralCode", this.referralCode)};
      AppHelpers.trackEvent(event, CollectionsKt.listOf(pairs));
      return Unit.INSTANCE;
   }
}
