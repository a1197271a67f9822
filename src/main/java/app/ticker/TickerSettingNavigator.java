/*
 * Callback contract that acts on the ticker setting fragment passed to it.
 */
package app.ticker;

import io.nordadex.stadroid.more.ticker.TickerSettingFragment;

public interface TickerSettingNavigator {
    public void navigateTo(TickerSettingFragment tickerSettingFragment);
}
