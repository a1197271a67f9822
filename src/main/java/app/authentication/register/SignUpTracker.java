/*
 * Stateless function shared through a single static instance. Given a RegisterWithGoogleFragment,
 * it logs a sign_up analytics event with method with_google_token, using the analytics instance
 * obtained from the fragment's activity. It then tracks ClientRegistered with no parameters.
 */
package app.authentication.register;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import io.nordadex.stadroid.authentication.register.RegisterWithGoogleFragment;

import app.ui4.TrackedEvent;
import app.util.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignUpTracker extends Lambda implements Function1 {
   public static final SignUpTracker instance = new SignUpTracker();

   public SignUpTracker() {
      super(1);
   }

   @Override
   public Object invoke(Object target) {
      // An argument of any other type throws ClassCastException here.
      RegisterWithGoogleFragment fragment = (RegisterWithGoogleFragment)target;
      FragmentActivity activity = fragment.requireActivity();
      Bundle bundle = new Bundle();
      bundle.putString("method", "with_google_token");
      AppHelpers.getAnalyticsInstance(activity).logEvent("sign_up", bundle);
      AppHelpers.trackEvent(TrackedEvent.ClientRegistered, (java.util.List) null);
      return Unit.INSTANCE;
   }
}
