/*
 * Injects the LandingKycActivity subclass once its context becomes available, by handing it to the
 * LandingKycComponent returned from generatedComponent().
 */
package io.nordadex.stadroid.kyc.presentation.userkyclevel;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import io.nordadex.stadroid.ui.BaseActivity;

import app.kyc.level.LandingKycComponent;

public abstract class Hilt_LandingKycActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_LandingKycActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * The injected flag turns repeat calls into no-ops, so a second context callback or a direct
   * call never injects the activity twice.
   */
  @Override
  public final void inject() {
    if (!injected) {
      injected = true;
      ((LandingKycComponent) generatedComponent()).injectLandingKycActivity((LandingKycActivity) this);
    }
  }
}
