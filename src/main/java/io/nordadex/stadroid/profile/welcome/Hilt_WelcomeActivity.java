/*
 * Runs a one-time setup step when the activity's context becomes available: the listener calls
 * inject(), which casts generatedComponent() to WelcomeActivityInjector and passes this activity
 * to it.
 */
package io.nordadex.stadroid.profile.welcome;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import welcome.WelcomeActivityInjector;

import io.nordadex.stadroid.ui.BaseActivity;

public abstract class Hilt_WelcomeActivity extends BaseActivity {
  public boolean injected8 = false;

  public Hilt_WelcomeActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    // The injected8 flag stops repeated context callbacks, or an inherited listener that also
    // calls inject(), from running the step twice.
    if (!injected8) {
      injected8 = true;
      ((WelcomeActivityInjector) generatedComponent()).inject((WelcomeActivity) this);
    }
  }
}
