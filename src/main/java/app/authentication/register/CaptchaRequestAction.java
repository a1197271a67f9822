/*
 * Starts a captcha check for the register screen. It reads the provider currently selected in the
 * captcha widget and asks the fragment's captchaProviderPicker for a token from it. The outcome
 * goes to a CaptchaResultCallback, which forwards the token to a CaptchaTokenConsumer.
 */
package app.authentication.register;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.ui.widget.Captcha;

import app.ui4.CaptchaVerifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CaptchaRequestAction extends Lambda<Unit> implements Function0<Unit> {
   public final RegisterFragment fragment;
   public final View view;

   public CaptchaRequestAction(RegisterFragment fragment, View view) {
      super(0);
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public Unit invoke() {
      RegisterFragment registerFragment = this.fragment;
      // The provider is read when this runs, so a switch made through CaptchaSwitchListener
      // changes which provider the next request uses.
      CaptchaVerifier.CaptchaProvider captchaProvider = ((Captcha)this.view.findViewById(R.id.captcha)).getCaptchaProvider();
      CaptchaTokenConsumer tokenConsumer = new CaptchaTokenConsumer(this.view);
      CaptchaVerifier captchaManager = registerFragment.captchaProviderPicker;
      captchaManager.requestToken(captchaProvider, new CaptchaResultCallback(this.fragment, tokenConsumer));
      return Unit.INSTANCE;
   }
}
