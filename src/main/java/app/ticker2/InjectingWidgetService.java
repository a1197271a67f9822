/*
 * Creates the Hilt ServiceComponentManager lazily and uses its component to inject
 * TickerWidgetService once, before the platform onCreate runs.
 */
package app.ticker2;

import android.widget.RemoteViewsService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import io.nordadex.stadroid.more.ticker.widget.TickerWidgetService;

/**
 * Hilt base for TickerWidgetService: injects it from its service component before onCreate.
 */
public abstract class InjectingWidgetService extends RemoteViewsService implements GeneratedComponentManager<Object> {
  /**
   * Volatile, and created under double-checked locking, so every call to generatedComponent uses
   * the same manager.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Plain boolean: onCreate runs on the main thread once per service instance.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      ((WidgetServiceInjector) generatedComponent()).inject((TickerWidgetService) this);
    }
    // Runs after injection, so the fields are already set for any work that super.onCreate starts.
    super.onCreate();
  }
}
