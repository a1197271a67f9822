/*
 * Reacts to each state of an email-or-phone check request on the register screen. On success it
 * reads the typed identifier, trims it and converts its digits, then opens the verification screen
 * with the value as an email, a phone number, or both. Each slot is null when its validator
 * rejects the value. An unauthorized HTTP error sends the user back through login to
 * authentication; other HTTP errors and network failures show a snackbar and stop the register
 * button's progress, which the loading state starts.
 */
package app.authentication.register;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import java.util.Objects;

import retrofit2.HttpException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.util.AppHelpers;
import app.util.FragmentExtensions;
import app.ext.FragmentKt;
import app.widget.SnackbarHelper;
import views.ViewUtils;
import app.util.ReceiverInputsKt;
import app.util.PhoneNumbersKt;
import views.CachedViewsKt;
import app.banking.ui.StringUtilsKt;

public final class EmailCheckResultHandler extends Lambda implements Function1 {
    /**
     * Screen used for navigation, snackbars and the cached register button.
     */
    public final RegisterFragment fragment;
    /**
     * Root view that is searched for the email-or-phone input layout.
     */
    public final View view;

    @Override
    public Object invoke(Object obj) {
        String email;
        String phone;
        CharSequence charSequence;
        ApiResult apiResult = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(apiResult, "result");
        if (apiResult instanceof ApiResult.Success) {
            RegisterFragment registerFragment = this.fragment;
            View view = this.view;
            int defaultZero = RegisterFragment.DEFAULT_ZERO;
            Objects.requireNonNull(registerFragment);
            EditText editText = ((TextInputLayout) view.findViewById(R.id.input_email_phone)).getEditText();
            Editable text;
            // Null when the layout has no EditText or the field has no text; either case leaves
            // charSequence null below.
            String inputText = (editText == null || (text = editText.getText()) == null) ? null : text.toString();
            if (inputText == null) {
                charSequence = null;
            } else {
                charSequence = StringsKt.trim(inputText).toString();
            }
            String input = StringUtilsKt.toLatinDigits(String.valueOf(charSequence));
            // The email and phone checks are independent, so one input may fill both slots, one
            // slot or neither, and the action carries whatever passed.
            if (ReceiverInputsKt.isValidEmail(input)) {
                email = input;
            } else {
                email = null;
            }
            // The phone check runs on the normalized form, and that normalized form, not the raw
            // input, is what gets passed on.
            String normalize = ReceiverInputsKt.createNormalizedMobileNumber(input);
            if (PhoneNumbersKt.isValidPhoneNumber(normalize)) {
                phone = normalize;
            } else {
                phone = null;
            }
            // The register button's progress is left running here, since the screen moves on.
            FragmentExtensions.findNavController(registerFragment).navigate(new RegisterToVerifyEmailOrPhoneAction(email, phone));
        } else if (apiResult instanceof ApiResult.HttpException) {
            HttpException exception = ((ApiResult.HttpException) apiResult).getException();
            // Unauthorized: pop the back stack up to and including the login destination, then ask
            // for authentication with the error's message.
            if (AppHelpers.isUnauthorizedError(exception)) {
                FragmentExtensions.findNavController(this.fragment).popBackStack(R.id.loginFragment, true);
                FragmentKt.requireAuthenticationWithMessage(this.fragment, AppHelpers.finnotechErrorResId(exception));
            } else {
                View requireView = this.fragment.requireView();
                Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
                SnackbarHelper.showErrorSnackbar(requireView, AppHelpers.finnotechErrorResId(exception));
                // Stopping the progress on the register button lets the user submit again after
                // reading the error.
                MaterialButton materialButton = (MaterialButton) this.fragment.findCachedView(R.id.btn_register);
                Intrinsics.checkNotNullExpressionValue(materialButton, "btn_register");
                ViewUtils.hideProgress(materialButton);
            }
        } else {
            // Progress on the register button is also hidden here on network failure.
            if (apiResult instanceof ApiResult.NetworkException) {
                View requireView = this.fragment.requireView();
                SnackbarHelper.showSnackbar(requireView, "requireView()", R.string.problem_occurred_toast, requireView);
                MaterialButton materialButton = (MaterialButton) this.fragment.findCachedView(R.id.btn_register);
                Intrinsics.checkNotNullExpressionValue(materialButton, "btn_register");
                ViewUtils.hideProgress(materialButton);
            } else if (apiResult instanceof ApiResult.Loading) {
                MaterialButton materialButton = (MaterialButton) this.fragment.findCachedView(R.id.btn_register);
                Intrinsics.checkNotNullExpressionValue(materialButton, "btn_register");
                ViewUtils.showProgress(materialButton);
            }
        }
        // A result that is none of these four types has no effect.
        return Unit.INSTANCE;
    }

    public EmailCheckResultHandler(RegisterFragment registerFragment, View view) {
        // Arity 1 matches the single ApiResult argument of invoke.
        super(1);
        this.fragment = registerFragment;
        this.view = view;
    }
}
