/*
 * A single shared observer for LiveData values: INSTANCE is used for every registration. A value
 * that is not an app.ui.Event fails the cast.
 */
package app.kyc.async;

import io.nordadex.stadroid.kyc.presentation.KycActivity;

public final class KycActivityObserver implements androidx.lifecycle.Observer {
    public static final KycActivityObserver INSTANCE = new KycActivityObserver();

    // Receives the value without acting on it.
    @Override
    public final void onChanged(Object value) {
        app.ui.Event it = (app.ui.Event) value;
        int defaultState = KycActivity.DEFAULT_STATE;
    }
}
