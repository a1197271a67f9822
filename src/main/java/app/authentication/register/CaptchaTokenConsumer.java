/*
 * Takes a captcha token, which is null on the error path of CaptchaResultCallback, and passes it
 * to syncCheckBox on the captcha widget in the given view.
 */
package app.authentication.register;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.Captcha;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CaptchaTokenConsumer extends Lambda implements Function1 {
   public final View view;

   public CaptchaTokenConsumer(View view) {
      super(1);
      this.view = view;
   }

   @Override
   public Object invoke(Object token) {
      String captchaToken = (String)token;
      ((Captcha)this.view.findViewById(R.id.captcha)).syncCheckBox(captchaToken);
      return Unit.INSTANCE;
   }
}
