/*
 * A single-argument function object writes a captcha token, or null, into the captcha widget of
 * the held view through syncCheckBox.
 */
package app.ui.observers;

import android.view.View;

import com.exbito.app.R;

import io.nordadex.stadroid.ui.widget.Captcha;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the captcha token in the UI.
 */
public final class CaptchaTokenSetter extends Lambda implements Function1 {
    public final View view;

    @Override
    public final Object invoke(Object obj) {
        ((Captcha) this.view.findViewById(R.id.captcha)).syncCheckBox((String) obj);
        return Unit.INSTANCE;
    }

    public CaptchaTokenSetter(View view) {
        super(1);
        this.view = view;
    }
}
