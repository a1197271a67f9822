/*
 * One-argument function object that writes a given string into the two_factor_code input nested in
 * the fragment's sms_otp_input_step0 container. It quietly does nothing when the fragment view,
 * the container, the layout or its EditText is missing, and always returns Unit.
 */
package app.kyc.async;

import android.view.View;
import android.widget.TextView;

import com.exbito.app.R;
import com.google.android.material.textfield.TextInputLayout;

import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OtpFieldSetter extends Lambda implements Function1 {
    public final OnboardingFinnotech0Fragment fragment;

    @Override
    public final Object invoke(Object obj) {
        String code = (String) obj;
        View findViewById;
        TextView editText;
        // getView is null before the fragment's view is created and after it is destroyed; in that
        // case nothing is written.
        View view = this.fragment.getView();
        if (!(view == null || (findViewById = view.findViewById(R.id.sms_otp_input_step0)) == null)) {
            TextInputLayout textInputLayout = (io.nordadex.stadroid.ui.widget.TextInputLayout) findViewById.findViewById(R.id.two_factor_code);
            if (!(textInputLayout == null || (editText = textInputLayout.getEditText()) == null)) {
                editText.setText(code);
            }
        }
        return Unit.INSTANCE;
    }

    public OtpFieldSetter(OnboardingFinnotech0Fragment onboardingFinnotech0Fragment) {
        // An arity of 1 matches Function1, so invoke takes exactly one argument, the code string.
        super(1);
        this.fragment = onboardingFinnotech0Fragment;
    }
}
