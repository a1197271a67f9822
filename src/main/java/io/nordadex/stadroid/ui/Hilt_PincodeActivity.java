/*
 * Registers a context-available listener that calls inject(). That method overrides the inherited
 * one and, once per instance as tracked by injected9, casts generatedComponent() to
 * PincodeActivityCallback and applies it to this activity.
 */
package io.nordadex.stadroid.ui;

import app.ui3.PincodeActivityCallback;
import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;

public abstract class Hilt_PincodeActivity extends BaseActivity {
  public boolean injected9 = false;

  public Hilt_PincodeActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    if (!injected9) {
      injected9 = true;
      ((PincodeActivityCallback) generatedComponent()).applyTo((PincodeActivity) this);
    }
  }
}
