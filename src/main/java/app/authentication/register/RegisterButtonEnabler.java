/*
 * Hides the progress indicator on the Google register button in the given view. It takes no
 * arguments and returns Unit, so it fits wherever a no-argument callback is expected.
 */
package app.authentication.register;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import views.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterButtonEnabler extends Lambda implements Function0 {
   public final View view;

   public RegisterButtonEnabler(View view) {
      super(0);
      this.view = view;
   }

   @Override
   public Object invoke() {
      MaterialButton button = (MaterialButton)this.view.findViewById(R.id.register_with_google);
      ViewUtils.hideProgress(button);
      return Unit.INSTANCE;
   }
}
