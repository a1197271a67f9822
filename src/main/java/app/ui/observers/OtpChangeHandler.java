/*
 * A single-argument function object receives each newly entered one-time code on the two-factor
 * screen. It stores the code in the fragment's password field and clears the input's error before
 * deciding whether to submit.
 */
package app.ui.observers;

import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment;
import io.nordadex.stadroid.util.EmailOtpInput;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stores an entered code, clears the input's error and submits
 * right away unless several code methods are in use.
 */
public final class OtpChangeHandler extends Lambda implements Function1 {
    public final TwoFactorAuthenticationFragment fragment;
    public final EmailOtpInput input;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "otp");
        this.fragment.password = str;
        this.input.setError(null);
        // When several code methods are in use, nothing is submitted here and the stored code is
        // left in place.
        if (!TwoFactorAuthenticationFragment.hasMultipleOtpMethods(this.fragment)) {
            this.fragment.submitCode();
        }
        return Unit.INSTANCE;
    }

    public OtpChangeHandler(TwoFactorAuthenticationFragment twoFactorAuthenticationFragment, EmailOtpInput emailOtpInput) {
        super(1);
        this.fragment = twoFactorAuthenticationFragment;
        this.input = emailOtpInput;
    }
}
