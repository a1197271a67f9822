/*
 * Base activity that creates one ActivityComponentManager on first use and, when a context first
 * becomes available, calls inject(). inject() casts the component to BaseActivityCallback and
 * passes this activity to applyTo(). Because inject() is public and not final, the constructor's
 * listener runs whichever override the instance has. The default view-model factory is wrapped by
 * Hilt's activity factory.
 */
package io.nordadex.stadroid.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import android.content.Context;
import androidx.activity.contextaware.OnContextAvailableListener;
import app.ui3.BaseActivityCallback;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_BaseActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock: the volatile field lets later calls return without
    // locking, and the inner check prevents a second manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void inject() {
    // Once injected is set, the method does nothing, so further context-available callbacks cannot
    // apply the callback twice.
    if (!injected) {
      injected = true;
      ((BaseActivityCallback) generatedComponent()).applyTo((BaseActivity) this);
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
