/*
 * Preference listener for the floating-window fragment: a change to the trading_pair_list key
 * calls the fragment's notifyPairsUpdated, and every other key is ignored.
 */
package floating.ticker;

import android.content.SharedPreferences;

import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowFragment;

import kotlin.jvm.internal.Intrinsics;

public final class TradingPairPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final FloatingWindowFragment fragment;

   public TradingPairPrefsListener(FloatingWindowFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
      FloatingWindowFragment fragment = this.fragment;
      // Touches the static field so the fragment class is initialised
      int stable = FloatingWindowFragment.STABLE;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // areEqual accepts a null key, which Android passes on some versions when preferences are
      // cleared, so that case is ignored as well.
      if (Intrinsics.areEqual(key, "trading_pair_list")) {
         fragment.notifyPairsUpdated();
      }

   }
}
