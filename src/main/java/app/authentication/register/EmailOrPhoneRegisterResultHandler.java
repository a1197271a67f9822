/*
 * Reacts to one ApiResult of a registration attempt on RegisterFragment. It first reads the
 * email-or-phone input and the referral input from the fragment's current view, so it must run
 * while that view exists; requireView throws otherwise. It then branches on the result. Success
 * stores the JWT through the login view model's settings. HttpException and NetworkException
 * re-enable the inputs but leave registration switched off. Loading disables the form. An
 * ApiResult of any other kind matches no branch and only returns Unit.
 */
package app.authentication.register;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.authentication.register.RegisterFragment;
import io.nordadex.stadroid.data.ApiResult;
import io.nordadex.stadroid.profile.data.model.Country;
import io.nordadex.stadroid.profile.data.model.User;
import io.nordadex.stadroid.ui.widget.Captcha;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.util.AppHelpers;
import app.ui4.TrackedEvent;
import app.widget.SnackbarHelper;
import app.util.ReceiverInputsKt;
import app.util.PhoneNumbersKt;
import views.CachedViewsKt;
import app.banking.ui.StringUtilsKt;
import kotlin.collections.CollectionsKt;

/**
 * Handles the registration result. Success saves the session, failures reset the form and captcha,
 * and every outcome except loading is reported as an EnterRegisterButton analytics event.
 */
public final class EmailOrPhoneRegisterResultHandler extends Lambda implements Function1 {
    /**
     * Every branch reaches the view, both view models and the date format through this fragment,
     * which the constructor sets once.
     */
    public final RegisterFragment fragment;

    @Override
    public Object invoke(Object obj) {
        String emailText;
        String referralText;
        String countryName;
        boolean referralEmpty;
        Editable emailEditable;
        Editable referralEditable;
        // A non-ApiResult argument fails this cast, and a null one fails the check below, before
        // any view is read.
        ApiResult apiResult = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(apiResult, "result");
        // The form is read before branching because every reported outcome carries the referral
        // flag.
        EditText editText = ((TextInputLayout) this.fragment.requireView().findViewById(R.id.input_email_phone)).getEditText();
        // Either a missing EditText or a null Editable leaves emailText null.
        if (editText == null || (emailEditable = editText.getText()) == null) {
            emailText = null;
        } else {
            emailText = emailEditable.toString();
        }
        // A missing field becomes the text "null" before trimming.
        String trimmedEmail = StringsKt.trim(String.valueOf(emailText)).toString();
        String latinDigits = StringUtilsKt.toLatinDigits(trimmedEmail);
        boolean isValidEmail = ReceiverInputsKt.isValidEmail(latinDigits);
        String normalize = ReceiverInputsKt.createNormalizedMobileNumber(latinDigits);
        boolean isValidPhone = PhoneNumbersKt.isValidPhoneNumber(normalize);
        // The referral field is read the same way: a missing field or null text leaves
        // referralText null.
        EditText referralEditText = ((TextInputLayout) this.fragment.requireView().findViewById(R.id.et_referral_code)).getEditText();
        if (referralEditText == null || (referralEditable = referralEditText.getText()) == null) {
            referralText = null;
        } else {
            referralText = referralEditable.toString();
        }
        // A missing referral field gives the text "null", which is four characters long, so
        // referralEmpty is false and the event says "Yes".
        CharSequence trimmedReferral = StringsKt.trim(String.valueOf(referralText)).toString();
        // Whitespace-only referral text counts as empty and is reported as "No".
        if (trimmedReferral == null || trimmedReferral.length() == 0) {
            referralEmpty = true;
        } else {
            referralEmpty = false;
        }
        // XOR with true negates the flag. For example, "  AB12 " trims to "AB12", so referralEmpty
        // is false and hasReferral becomes "Yes".
        String hasReferral = referralEmpty ^ true ? "Yes" : "No";
        if (apiResult instanceof ApiResult.Success) {
            // The Success response must be a User; any other type throws ClassCastException here.
            User user = (User) ((ApiResult.Success) apiResult).getResponse();
            String token = user.getToken();
            // Without a token no session is saved, but the success snackbar and the analytics
            // still run.
            if (token != null) {
                RegisterFragment registerFragment = this.fragment;
                int defaultZero = RegisterFragment.DEFAULT_ZERO;
                // The token is stored before the snackbar and the analytics, so a failure in those
                // later steps still leaves the session saved.
                registerFragment.getLoginViewModel().getUserSettings().saveJwtToken(token);
            }
            // The sign-up logger runs through runWithSentryFallback after the token step, whether
            // or not a token was saved.
            AppHelpers.runWithSentryFallback(this.fragment, SignUpAnalyticsLogger.instance);
            View requireView = this.fragment.requireView();
            Intrinsics.checkNotNullExpressionValue(requireView, "requireView()");
            SnackbarHelper.showSuccessSnackbar(requireView, R.string.success_register_toast);
            // The timestamp is the moment the result is handled, formatted with the fragment's
            // date format.
            String formatDate = CachedViewsKt.getSimpleDateFormat(this.fragment).format(java.util.Calendar.getInstance().getTime());
            TrackedEvent event = TrackedEvent.EnterRegisterButton;
            // Success sends four attributes; the failure paths send three and leave out Country.
            // Country is null when the user has none.
            Pair[] pairs = new Pair[4];
            pairs[0] = new Pair<>("TimeStamp", formatDate);
            pairs[1] = new Pair<>("Status", "Success");
            pairs[2] = new Pair<>("ReferralCode", hasReferral);
            Country country = user.getCountry();
            if (country != null) {
                countryName = country.getName();
            } else {
                countryName = null;
            }
            pairs[3] = new Pair<>("Country", countryName);
            // The attributes go out in the order TimeStamp, Status, ReferralCode, Country.
            AppHelpers.trackEvent(event, CollectionsKt.listOf(pairs));
        } else if (apiResult instanceof ApiResult.HttpException) {
            // The HTTP error goes to RegisterErrorHandler through runWithSentryFallback before any
            // part of the form is reset.
            AppHelpers.runWithSentryFallback(this.fragment, new RegisterErrorHandler(apiResult));
            RegisterFragment registerFragment = this.fragment;
            int defaultZero = RegisterFragment.DEFAULT_ZERO;
            // The register button is disabled after setFormEnabled(true), so that call cannot
            // leave it enabled.
            registerFragment.setFormEnabled(true);
            // The captcha may be absent from the layout, hence the null check; it is reset with
            // null.
            Captcha captcha = (Captcha) this.fragment.requireView().findViewById(R.id.captcha);
            if (captcha != null) {
                captcha.syncCheckBox((String) null);
            }
            ((MaterialButton) this.fragment.requireView().findViewById(R.id.btn_register)).setEnabled(false);
            this.fragment.getRegisterViewModel().registerEnabled.setValue(Boolean.FALSE);
            String formatDate = CachedViewsKt.getSimpleDateFormat(this.fragment).format(java.util.Calendar.getInstance().getTime());
            AppHelpers.trackEvent(TrackedEvent.EnterRegisterButton, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", formatDate), new Pair<>("Status", "Fail"), new Pair<>("ReferralCode", hasReferral)}));
        } else {
            // A network failure repeats the HTTP-failure reset, but shows a generic error instead
            // of a mapped one.
            if (apiResult instanceof ApiResult.NetworkException) {
                View requireView = this.fragment.requireView();
                SnackbarHelper.showSnackbar(requireView, "requireView()", R.string.error_occured, requireView);
                RegisterFragment registerFragment = this.fragment;
                int defaultZero = RegisterFragment.DEFAULT_ZERO;
                registerFragment.setFormEnabled(true);
                Captcha captcha = (Captcha) this.fragment.requireView().findViewById(R.id.captcha);
                if (captcha != null) {
                    captcha.syncCheckBox((String) null);
                }
                ((MaterialButton) this.fragment.requireView().findViewById(R.id.btn_register)).setEnabled(false);
                // As on an HTTP failure, both the button and registerEnabled end up false.
                this.fragment.getRegisterViewModel().registerEnabled.setValue(Boolean.FALSE);
                String formatDate = CachedViewsKt.getSimpleDateFormat(this.fragment).format(java.util.Calendar.getInstance().getTime());
                AppHelpers.trackEvent(TrackedEvent.EnterRegisterButton, CollectionsKt.listOf(new Pair[]{new Pair<>("TimeStamp", formatDate), new Pair<>("Status", "Fail"), new Pair<>("ReferralCode", hasReferral)}));
            } else if (apiResult instanceof ApiResult.Loading) {
                // Loading only disables the form and sends no analytics event.
                RegisterFragment registerFragment = this.fragment;
                int defaultZero = RegisterFragment.DEFAULT_ZERO;
                // Only the two failure branches call setFormEnabled(true), so a Success that
                // follows Loading leaves the form disabled.
                registerFragment.setFormEnabled(false);
            }
        }
        return Unit.INSTANCE;
    }

    public EmailOrPhoneRegisterResultHandler(RegisterFragment registerFragment) {
        // super(1) gives the Kotlin Lambda an arity of one, matching the single argument of
        // invoke.
        super(1);
        this.fragment = registerFragment;
    }
}
