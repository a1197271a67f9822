/*
 * Receives an entered one-time code for the two-factor screen. It stores the code on the fragment,
 * clears the error on the code field nested inside the TOTP input, and submits at once unless the
 * fragment offers more than one OTP method.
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

public final class TwoFactorOtpHandler extends Lambda implements Function1 {
    public final TwoFactorAuthenticationFragment fragment;
    public final View view;

    @Override
    public final Object invoke(Object obj) {
        String otp = (String) obj;
        Intrinsics.checkNotNullParameter(otp, "otp");
        fragment.twoFactorCode = otp;
        ((TextInputLayout) view.findViewById(R.id.totp_input)
                .findViewById(R.id.two_factor_code)).setError(null);
        // With several OTP methods, the code is only stored and the field error cleared; no submit
        // happens here.
        if (!TwoFactorAuthenticationFragment.hasMultipleOtpMethods(fragment)) {
            fragment.submitCode();
        }
        return Unit.INSTANCE;
    }

    public TwoFactorOtpHandler(TwoFactorAuthenticationFragment twoFactorAuthenticationFragment, View view) {
        super(1);
        this.fragment = twoFactorAuthenticationFragment;
        this.view = view;
    }
}
