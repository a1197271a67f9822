/*
 * On each click, moves the captcha widget to the next provider in the given list, wrapping around
 * at the end. It then disables the register button and sets the view model's loading flag to
 * false.
 */
package app.authentication.register;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.ui.widget.Captcha;

import app.ui4.CaptchaVerifier;

import java.util.List;

public final class CaptchaSwitchListener implements View.OnClickListener {
   public final List captchaProviders;
   public final View view;
   public final RegisterFragment fragment;

   public CaptchaSwitchListener(List captchaProviders, View view, RegisterFragment fragment) {
      this.captchaProviders = captchaProviders;
      this.view = view;
      this.fragment = fragment;
   }

   @Override
   public void onClick(View clicked) {
      // indexOf gives -1 when the current provider is not in the list, so nextIndex is 0 and the
      // first provider is chosen. With three providers and the third selected, nextIndex is 3, and
      // 3 % 3 picks index 0.
      int nextIndex = this.captchaProviders.indexOf(((Captcha)this.view.findViewById(R.id.captcha)).getCaptchaProvider()) + 1;
      // An empty list makes size 0, and the modulo then throws ArithmeticException.
      int size = this.captchaProviders.size();
      int remainder = nextIndex % size;
      // floor modulo: wraps around to the first provider after the last one
      ((Captcha)this.view.findViewById(R.id.captcha)).setCaptchaProvider((CaptchaVerifier.CaptchaProvider)this.captchaProviders.get(remainder + (size & ((remainder ^ size) & (-remainder | remainder)) >> 31)));
      ((MaterialButton)this.view.findViewById(R.id.btn_register)).setEnabled(false);
      this.fragment.getRegisterViewModel().isLoading.setValue(Boolean.FALSE);
   }
}
