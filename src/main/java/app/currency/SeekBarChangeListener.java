/*
 * Bridges IndicatorSeekBar events to the swap screen. Each seek step passes the float progress and
 * the fromUser flag to the stored callback. Releasing the thumb re-applies the amount through
 * SwapFragment.reapplyAmount, and starting a touch does nothing.
 */
package app.currency;

import android.view.View;

import com.warkiz.widget.IndicatorSeekBar;

import io.nordadex.stadroid.swap.presentation.SwapFragment;

public final class SeekBarChangeListener implements com.warkiz.widget.OnSeekChangeListener {
   public final kotlin.jvm.functions.Function2<Float, Boolean, kotlin.Unit> callback;
   public final SwapFragment fragment;
   public final View view;

   public SeekBarChangeListener(kotlin.jvm.functions.Function2<? super Float, ? super Boolean, kotlin.Unit> callback, SwapFragment fragment, View view) {
      this.callback = (kotlin.jvm.functions.Function2<Float, Boolean, kotlin.Unit>) callback;
      this.fragment = fragment;
      this.view = view;
   }

   @Override
   public final void onStartTrackingTouch(IndicatorSeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(IndicatorSeekBar seekBar) {
      SwapFragment.reapplyAmount(this.fragment);
   }

   @Override
   public final void onSeeking(com.warkiz.widget.SeekParams seekParams) {
      // fromUser is false for progress changes made in code, so the callback can tell user drags
      // apart from programmatic updates.
      this.callback.invoke(seekParams.progressFloat, seekParams.fromUser);
   }
}
