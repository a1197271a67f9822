package tickerwidgetinjection;

import io.nordadex.stadroid.more.ticker.widget.TickerWidgetSettingFragment;

/**
 * Hilt_TickerWidgetSettingFragment casts its fragment component to this and calls it once on attach.
 */
public interface TickerWidgetSettingFragment_GeneratedInjector {
  void injectTickerWidgetSettingFragment(TickerWidgetSettingFragment fragment);
}
