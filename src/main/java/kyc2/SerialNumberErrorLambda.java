/*
 * Deferred action that holds its fragment, so nothing is shown until invoke runs. At that moment
 * it looks up the serialNumber TextInputLayout through the fragment's view cache and resolves the
 * message through getString.
 */
package kyc2;

import com.exbito.app.R;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.NationalCardSerialNumberFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;

import kotlin.Unit;

/**
 * No-argument function that shows insert_your_serial_number_in_english as the serialNumber error;
 * the returned Unit.INSTANCE carries no data.
 */
public final class SerialNumberErrorLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final NationalCardSerialNumberFragment fragment;

    public SerialNumberErrorLambda(NationalCardSerialNumberFragment nationalCardSerialNumberFragment) {
        super(0);
        this.fragment = nationalCardSerialNumberFragment;
    }

    @Override
    public final Object invoke() {
        // getString needs the fragment attached to a context and throws otherwise; a null result
        // from getCachedView would make setError throw NullPointerException.
        NationalCardSerialNumberFragment fragment = this.fragment;
        ((TextInputLayout) fragment.getCachedView(R.id.serialNumber))
                .setError(fragment.getString(R.string.insert_your_serial_number_in_english));
        return Unit.INSTANCE;
    }
}
