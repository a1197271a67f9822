package app.ticker2;

import io.nordadex.stadroid.more.ticker.widget.TickerWidgetService;

/**
 * InjectingWidgetService casts its service component to this to inject the service.
 */
public interface WidgetServiceInjector {
  void inject(TickerWidgetService service);
}
