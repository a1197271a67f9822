/*
 * Creates one ActivityComponentManager per activity on first use and hands out its component
 * through generatedComponent(). The constructor registers a SplashActivityInjector built around
 * this activity as a context-available listener. View models requested through the default factory
 * go through Hilt's activity factory, which wraps the factory AppCompatActivity would otherwise
 * supply.
 */
package io.nordadex.stadroid.splashscreen.presentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.injection.SplashActivityInjector;

public abstract class Hilt_SplashActivity extends AppCompatActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_SplashActivity() {
    addOnContextAvailableListener(new SplashActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets later calls skip the lock once it is set,
    // and the second null check under componentLock stops two threads that both saw null from
    // creating two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
