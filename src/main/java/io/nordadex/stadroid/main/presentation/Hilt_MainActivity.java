package io.nordadex.stadroid.main.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.main.coroutines.MainActivityComponent;

import io.nordadex.stadroid.ui.BaseActivity;

public abstract class Hilt_MainActivity extends BaseActivity {
  public boolean injected = false;

  public Hilt_MainActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final void inject() {
    if (!injected) {
      // Set before the call, so a second inject() never repeats it; the instance must be a
      // MainActivity or the cast throws.
      injected = true;
      ((MainActivityComponent) generatedComponent()).inject((MainActivity) this);
    }
  }
}
