/*
 * Activity base that registers an AuthContextReceiver as a context-available listener when
 * constructed, and whose inject passes this activity, as an AuthenticationActivity, to the
 * AuthActivityInjector component.
 */
package io.nordadex.stadroid.authentication;

import app.auth2.AuthActivityInjector;
import app.auth2.AuthContextReceiver;

import io.nordadex.stadroid.ui.BaseActivity;

public abstract class Hilt_AuthenticationActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_AuthenticationActivity() {
    super();
    addOnContextAvailableListener(new AuthContextReceiver(this));
  }

  @Override
  public final void inject() {
    // The flag keeps injection to a single run.
    if (!injected) {
      injected = true;
      AuthActivityInjector authActivityInjector = (AuthActivityInjector)generatedComponent();
      authActivityInjector.injectAuthenticationActivity((AuthenticationActivity) this);
    }
  }
}
