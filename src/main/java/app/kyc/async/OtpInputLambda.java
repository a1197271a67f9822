/*
 * One-argument function object that clears the error on the two_factor_code input and then passes
 * the given code to the fragment's sendOtp. If the view or either container is missing, only the
 * error reset is skipped.
 */
package app.kyc.async;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OtpInputLambda extends Lambda implements Function1 {
    public final OnboardingFinnotech0Fragment fragment;

    @Override
    public final Object invoke(Object obj) {
        String otp = (String) obj;
        TextInputLayout textInputLayout = null;
        View findViewById;
        View view = this.fragment.getView();
        if (!(view == null || (findViewById = view.findViewById(R.id.sms_otp_input_step0)) == null)) {
            textInputLayout = (TextInputLayout) findViewById.findViewById(R.id.two_factor_code);
        }
        if (textInputLayout != null) {
            // Clears any earlier error before the new code is sent.
            textInputLayout.setError(null);
        }
        // Runs whether or not the input layout was found, so sendOtp is called even when the
        // fragment has no view.
        this.fragment.sendOtp(otp);
        return Unit.INSTANCE;
    }

    public OtpInputLambda(OnboardingFinnotech0Fragment onboardingFinnotech0Fragment) {
        super(1);
        this.fragment = onboardingFinnotech0Fragment;
    }
}
