/*
 * Receives the result of a Google sign-in as email, display name and ID token, and uses only the
 * token. When the token is present, it starts a coroutine in the login view model's scope that
 * looks up the Google user's status. In both cases it hides the progress on the Google register
 * button.
 */
package app.authentication.register;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.authentication.login.LoginViewModel;
import io.nordadex.stadroid.authentication.register.RegisterFragment;

import app.util.AndroidUtils;
import app.ui.observers.GetGoogleUserStatusCoroutine;
import views.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class GoogleTokenHandler extends Lambda implements Function3 {
   public final RegisterFragment fragment;
   public final View view;

   public GoogleTokenHandler(RegisterFragment fragment, View view) {
      super(3);
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public Object invoke(Object email, Object displayName, Object idToken) {
      // The untyped overload casts each argument to String, so a non-String argument throws
      // ClassCastException.
      this.invoke((String)email, (String)displayName, (String)idToken);
      return Unit.INSTANCE;
   }

   public final void invoke(String email, String displayName, String idToken) {
      RegisterFragment registerFragment = this.fragment;
      View rootView = this.view;
      // A null token skips the lookup and leaves only the button reset.
      if(idToken != null) {
         LoginViewModel model = registerFragment.getLoginViewModel();
         BuildersKt.launch(AndroidUtils.viewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetGoogleUserStatusCoroutine(model, idToken, null));
      }

      MaterialButton button = (MaterialButton)rootView.findViewById(R.id.register_with_google);
      ViewUtils.hideProgress(button);
   }
}
