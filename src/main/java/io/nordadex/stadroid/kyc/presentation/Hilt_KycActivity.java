/*
 * Performs injection for KycActivity as soon as its context is available: the constructor
 * registers a listener that calls inject(), and inject() passes the activity to
 * OnKycActivityListener.onKycActivity() on the component.
 */
package io.nordadex.stadroid.kyc.presentation;

import io.nordadex.stadroid.ui.BaseActivity;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.kyc.async.OnKycActivityListener;

public abstract class Hilt_KycActivity extends BaseActivity {
  public Hilt_KycActivity() {
    super();
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public boolean injected = false;

  @Override
  public final void inject() {
    // The flag keeps this to one call, even if inject() is reached again.
    if (!injected) {
      injected = true;
      ((OnKycActivityListener) generatedComponent()).onKycActivity((
          (KycActivity) this));
    }
  }
}
