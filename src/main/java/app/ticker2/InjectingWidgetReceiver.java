/*
 * The same once-only injection as InjectingWidgetProvider, but for a plain BroadcastReceiver. Its
 * onReceive is abstract, so this override only injects.
 */
package app.ticker2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import io.nordadex.stadroid.more.ticker.widget.TickerWidgetReceiver;

/**
 * Hilt base for TickerWidgetReceiver: injects it from the application component on its first
 * broadcast. Subclasses call super.onReceive first.
 */
public abstract class InjectingWidgetReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  protected void inject(Context context) {
    // Fast path: after the first injection, later broadcasts never take the lock.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((WidgetReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((TickerWidgetReceiver) this);
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }
}
