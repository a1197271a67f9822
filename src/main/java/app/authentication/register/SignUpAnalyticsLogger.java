/*
 * Records a completed sign-up. It logs a "sign_up" analytics event with method "default" through
 * the instance obtained for the fragment's activity, then tracks ClientRegistered with no extra
 * list. It holds no state, so the single static instance is shared.
 */
package app.authentication.register;

import app.util.AppHelpers;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.nordadex.stadroid.authentication.register.RegisterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui4.TrackedEvent;

public final class SignUpAnalyticsLogger extends Lambda implements Function1 {
    public static final SignUpAnalyticsLogger instance = new SignUpAnalyticsLogger();

    @Override
    public Object invoke(Object obj) {
        RegisterFragment registerFragment = (RegisterFragment) obj;
        Intrinsics.checkNotNullParameter(registerFragment, "$this$unjustifiedSilence");
        // Throws IllegalStateException when the fragment is not attached to an activity.
        FragmentActivity requireActivity = registerFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Bundle bundle = new Bundle();
        bundle.putString("method", "default");
        AppHelpers.getAnalyticsInstance(requireActivity).logEvent("sign_up", bundle);
        AppHelpers.trackEvent(TrackedEvent.ClientRegistered, (java.util.List) null);
        return Unit.INSTANCE;
    }

    public SignUpAnalyticsLogger() {
        super(1);
    }
}
