package tickerinjection;

import io.nordadex.stadroid.more.ticker.TickerSettingFragment;

/**
 * Hilt_TickerSettingFragment casts its fragment component to this and calls it once on attach.
 */
public interface TickerSettingFragment_GeneratedInjector {
  void injectTickerSettingFragment(TickerSettingFragment fragment);
}
