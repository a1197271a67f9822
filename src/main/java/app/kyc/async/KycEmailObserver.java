/*
 * Two shared instances of this lifecycle Observer differ only by kind: kind 0 casts each value to
 * an Event, any other kind casts it to an ApiResult, then returns, so a mismatched value throws
 * ClassCastException.
 */
package app.kyc.async;

import androidx.lifecycle.Observer;

import io.nordadex.stadroid.data.ApiResult;

public final class KycEmailObserver implements Observer {

    public static final KycEmailObserver KYC_ACTIVITY_OBSERVER = new KycEmailObserver(0);

    public static final KycEmailObserver EMAIL_OBSERVER = new KycEmailObserver(1);

    // Selects which of the two observers this instance acts as
    public final int kind;

    public KycEmailObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object it) {
        // Any kind other than 0 takes the result branch.
        switch (kind) {
            case 0:
                app.ui.Event value = (app.ui.Event) it;
                return;
            default:
                ApiResult result = (ApiResult) it;
                return;
        }
    }
}
