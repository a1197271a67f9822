/*
 * Receives the outcome of a captcha token request for the register fragment and updates the
 * fragment's loading flag. On success it stores the token on the fragment; on error it shows an
 * error snackbar and reports the exception. Either way it passes the token, or null on error, to
 * the given callback. Both paths do nothing once the fragment is no longer added.
 */
package app.authentication.register;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterFragment;

import app.ui4.CaptchaVerifier;
import app.widget.SnackbarHelper;
import kotlin.jvm.functions.Function1;

public final class CaptchaResultCallback implements CaptchaVerifier.CaptchaListener {
   public final RegisterFragment fragment;
   public final Function1 callback;

   public CaptchaResultCallback(RegisterFragment fragment, Function1 callback) {
      this.fragment = fragment;
      this.callback = callback;
   }

   @Override
   public void onError(Exception exception) {
      if(this.fragment.isAdded()) {
         View view = this.fragment.requireView();
         SnackbarHelper.showError(view, "requireView()", R.string.recaptcha_error, view);
         this.fragment.captchaProviderPicker.reportError(exception);
         this.fragment.getRegisterViewModel().isLoading.postValue(Boolean.FALSE);
         // The callback gets null here, so when it is a CaptchaTokenConsumer the widget's
         // syncCheckBox is called with null.
         this.callback.invoke(null);
      }
   }

   @Override
   public void onToken(String token, CaptchaVerifier.CaptchaProvider provider) {
      if(this.fragment.isAdded()) {
         RegisterFragment registerFragment = this.fragment;
         // Loading is set to true only when a token arrives; the error path sets it to false.
         registerFragment.getRegisterViewModel().isLoading.postValue(Boolean.TRUE);
         registerFragment.pendingReferral = token;
         this.callback.invoke(token);
      }
   }
}
