/*
 * Lazy injection for the widget. onReceive calls inject on every broadcast, and double-checked
 * locking lets the component injection run only once per instance.
 */
package app.ticker2;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import io.nordadex.stadroid.more.ticker.widget.TickerWidget;

/**
 * Hilt base for TickerWidget: injects it from the application component on its first broadcast.
 */
public abstract class InjectingWidgetProvider extends AppWidgetProvider {
  /**
   * Volatile, so a thread that reads true also sees the fields that were injected, without taking
   * the lock.
   */
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((WidgetInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((TickerWidget) this);
          // Set only after inject returns, so if injection throws, it is tried again on the next
          // broadcast.
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }
}
