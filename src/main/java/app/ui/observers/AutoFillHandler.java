/*
 * A three-argument function object on the login screen receives an email, a password and an ID
 * token, and any of them may be null. A non-null token starts a coroutine in the login view
 * model's scope that looks up the Google user's status. A non-null password copies the email and
 * password into the two text inputs of the held root view. Whatever arrives, the progress on the
 * Google login button is hidden afterwards, so each call ends that button's busy state.
 */
package app.ui.observers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.authentication.login.LoginFragment;
import io.nordadex.stadroid.authentication.login.LoginViewModel;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import views.ViewUtils;

/**
 * Receives supplied credentials: checks a Google token when one is given,
 * fills the email and password fields when a password is given, and
 * hides the progress on the Google login button.
 */
public final class AutoFillHandler extends Lambda implements Function3 {
    /**
     * The fragment's view model receives the token lookup coroutine.
     */
    public final LoginFragment fragment;
    public final View view;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments arrive untyped through Function3 and are cast in the order email,
        // password, token; a non-String argument throws ClassCastException.
        String email = (String) obj;
        String password = (String) obj2;
        String idToken = (String) obj3;
        if (idToken != null) {
            LoginFragment loginFragment = this.fragment;
            int stage = LoginFragment.initialStage;
            LoginViewModel viewModel = loginFragment.getViewModel();
            // The coroutine is bound to the view model's scope, so its lifetime follows the view
            // model rather than this view.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetGoogleUserStatusCoroutine(viewModel, idToken, null));
        }
        // Only the password decides whether to fill: the email field is written even when email is
        // null, and TextView.setText(null) shows an empty field.
        if (password != null) {
            TextView editText = ((TextInputLayout) this.view.findViewById(R.id.input_email)).getEditText();
            if (editText != null) {
                editText.setText(email);
            }
            TextView passwordEditText = ((TextInputLayout) this.view.findViewById(R.id.input_password)).getEditText();
            if (passwordEditText != null) {
                passwordEditText.setText(password);
            }
        }
        MaterialButton materialButton = (MaterialButton) this.view.findViewById(R.id.login_with_google);
        // If the layout lacks this button, this throws NullPointerException and the progress is
        // not changed.
        Intrinsics.checkNotNullExpressionValue(materialButton, "view.login_with_google");
        ViewUtils.hideProgress(materialButton);
        return Unit.INSTANCE;
    }

    public AutoFillHandler(LoginFragment loginFragment, View view) {
        super(3);
        this.fragment = loginFragment;
        this.view = view;
    }
}
