/*
 * A no-argument callback that moves the view pager inside the captured view to page index 1,
 * returning Unit so it can fill a Kotlin () -> Unit slot.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor;

import android.view.View;

import com.exbito.app.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import io.nordadex.stadroid.ui.UnscrollableViewPager;

import kotlin.jvm.internal.Lambda;

public final class FirstPageSelector extends Lambda implements Function0 {
   public final View $view;

   public FirstPageSelector(View view) {
      super(0);
      this.$view = view;
   }

   @Override
   public final Object invoke() {
      ((UnscrollableViewPager)this.$view.findViewById(R.id.viewpager)).setCurrentItem(1);
      return Unit.INSTANCE;
   }
}
