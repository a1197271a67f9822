package app.ticker2;

import io.nordadex.stadroid.more.ticker.widget.TickerWidget;

/**
 * InjectingWidgetProvider casts the application component to this to inject the widget.
 */
public interface WidgetInjector {
  void inject(TickerWidget widget);
}
