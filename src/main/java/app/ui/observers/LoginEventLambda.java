/*
 * Records a login in analytics for a two-factor authentication fragment. When the fragment is
 * attached to an activity, it logs a "login" event whose method parameter is "default" and tracks
 * the ClientLogin event. The shared instance keeps no state, so the one object serves every call.
 */
package app.ui.observers;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.ui4.TrackedEvent;
import app.util3.AppHelpers;
import io.nordadex.stadroid.authentication.login.TwoFactorAuthenticationFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginEventLambda extends Lambda implements Function1 {
    public static final LoginEventLambda instance = new LoginEventLambda();

    @Override
    public final Object invoke(Object obj) {
        TwoFactorAuthenticationFragment unjustifiedSilence = (TwoFactorAuthenticationFragment) obj;
        Intrinsics.checkNotNullParameter(unjustifiedSilence, "$this$unjustifiedSilence");

        // Returns Unit after logging, or null when the fragment has no activity and nothing was
        // sent.
        Unit unit = null;
        FragmentActivity activity = unjustifiedSilence.getActivity();
        if (activity != null) {
            Bundle args = new Bundle();
            args.putString("method", "default");
            AppHelpers.getAnalytics(activity).logEvent("login", args);
            AppHelpers.trackEvent(TrackedEvent.ClientLogin, null);
            unit = Unit.INSTANCE;
        }
        return unit;
    }

    public LoginEventLambda() {
        super(1);
    }
}
