/*
 * One-argument Kotlin function that writes the given string into the edit text of the
 * confirmation_code input inside otpView. SmsOtpClickListener hands it to the SMS retriever as its
 * fill callback.
 */
package app.giftcard.coroutines;

import android.view.ViewGroup;
import android.widget.TextView;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OtpFillLambda extends Lambda implements Function1 {

    public final ViewGroup otpView;

    public OtpFillLambda(ViewGroup otpView) {
        super(1);
        this.otpView = otpView;
    }

    public final Object invoke(Object value) {
        String it = (String)value;
        TextInputLayout inputLayout = ((TextInputLayout)otpView.findViewById(R.id.confirmation_code));
        TextView editText;
        // If the input layout has no edit text, the value is dropped.
        if ((editText = inputLayout.getEditText()) != null) {
            editText.setText((CharSequence)it);
        }

        return Unit.INSTANCE;
    }
}
