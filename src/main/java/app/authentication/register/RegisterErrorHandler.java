/*
 * Shows the outcome of a failed user registration on whichever register fragment it is invoked
 * with. The stored result is cast to ApiResult.HttpException on every call, so it must hold that
 * subtype or a ClassCastException is thrown. Unauthorized errors pop back through login and
 * require authentication; an error mapping to the generic problem message is swapped for a
 * registration-specific one; any other error shows its own message.
 */
package app.authentication.register;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.User;

import retrofit2.HttpException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.util.AppHelpers;
import app.util.FragmentExtensions;
import app.ext.FragmentKt;
import app.widget.SnackbarHelper;

public final class RegisterErrorHandler extends Lambda implements Function1 {
    /**
     * Failed registration result captured at construction and read on each invoke.
     */
    public final ApiResult<User> result;

    @Override
    public Object invoke(Object obj) {
        // The fragment arrives as the argument, so one instance can act on whatever fragment it is
        // given.
        RegisterFragment registerFragment = (RegisterFragment) obj;
        Intrinsics.checkNotNullParameter(registerFragment, "$this$unjustifiedSilence");
        HttpException exception = ((ApiResult.HttpException) this.result).getException();
        if (AppHelpers.isUnauthorizedError(exception)) {
            FragmentExtensions.findNavController(registerFragment).popBackStack(R.id.loginFragment, true);
            FragmentKt.requireAuthenticationWithMessage(registerFragment, AppHelpers.finnotechErrorResId(exception));
        } else if (AppHelpers.finnotechErrorResId(exception) == R.string.problem_occurred_toast) {
            View requireView = registerFragment.requireView();
            SnackbarHelper.showSnackbar(requireView, "requireView()", R.string.error_register_toast, requireView);
        } else {
            View requireView = registerFragment.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
            SnackbarHelper.showErrorSnackbar(requireView, AppHelpers.finnotechErrorResId(exception));
        }
        return Unit.INSTANCE;
    }

    public RegisterErrorHandler(ApiResult<User> apiResult) {
        super(1);
        this.result = apiResult;
    }
}
