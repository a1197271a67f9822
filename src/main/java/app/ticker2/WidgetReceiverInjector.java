package app.ticker2;

import io.nordadex.stadroid.more.ticker.widget.TickerWidgetReceiver;

/**
 * InjectingWidgetReceiver casts the application component to this to inject the receiver.
 */
public interface WidgetReceiverInjector {
  void inject(TickerWidgetReceiver receiver);
}
