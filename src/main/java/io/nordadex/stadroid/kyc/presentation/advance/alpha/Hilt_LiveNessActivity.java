package io.nordadex.stadroid.kyc.presentation.advance.alpha;

import io.nordadex.stadroid.ui.BaseActivity;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import kyc2.LiveNessInjector;

public abstract class Hilt_LiveNessActivity extends BaseActivity {
  public boolean injected4 = false;

  // Injects once a context becomes available.
  public Hilt_LiveNessActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    // Repeat calls are no-ops, so injection runs once per instance.
    if (!injected4) {
      // Set before the cast, which throws unless this is a LiveNessActivity.
      injected4 = true;
      ((LiveNessInjector) generatedComponent()).inject((LiveNessActivity) this);
    }
  }
}
