/*
 * Runs when an OTP code has been entered on the two-factor screen. It stores the code in the
 * fragment's username field and clears the error on the code input inside the SMS OTP block. It
 * submits the code right away only when the fragment offers a single OTP method.
 */
package app.ui.observers;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OtpEnteredHandler extends Lambda implements Function1 {
    public final TwoFactorAuthenticationFragment fragment;
    public final View view;

    public OtpEnteredHandler(TwoFactorAuthenticationFragment fragment, View view) {
        super(1);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        String otp2 = (String) obj;
        Intrinsics.checkNotNullParameter(otp2, "otp");
        fragment.username = otp2;
        ((TextInputLayout) view.findViewById(R.id.sms_otp_input).findViewById(R.id.two_factor_code)).setError(null);
        // With several OTP methods, nothing is submitted here.
        if (!TwoFactorAuthenticationFragment.hasMultipleOtpMethods(fragment)) {
            fragment.submitCode();
        }
        return Unit.INSTANCE;
    }
}
