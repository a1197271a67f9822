/*
 * A no-argument back-step callback for the enable flow's view pager. On page index 3 it asks the
 * fragment's second-factor view model to refresh and navigates up out of the screen. On index 1 or
 * 2 it moves the pager back one page. It does nothing on any other index, or when the view or the
 * pager is missing.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.exbito.app.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import io.nordadex.stadroid.ui.UnscrollableViewPager;

import kotlin.jvm.internal.Lambda;

import kotlin.ranges.IntRange;

import app.util.FragmentExtensions;

public final class PageStepNavigator extends Lambda implements Function0 {
   public final SoftwareSecondFactorEnableFragment this$0;
   public final View $view;

   // Page 3 finishes the flow; pages 1 and 2 step back one page.
   @Override
   public final Object invoke() {
      if (((UnscrollableViewPager)this.$view.findViewById(R.id.viewpager)).getCurrentItem() == 3) {
         ((SecondFactorViewModel)this.this$0.viewModelDelegate.getValue()).refreshMe();
         FragmentExtensions.findNavController(this.this$0).navigateUp();
      } else {
         // This is a closed range, so contains accepts only 1 and 2. For example, index 2 leads to
         // setCurrentItem(1) and index 1 to setCurrentItem(0), while index 0 or 4 leaves the pager
         // where it is.
         IntRange middleSteps = new IntRange(1, 2);
         View view = this.$view;
         ViewPager pager = null;
         ViewPager currentPager;
         Integer currentItem;
         if (view != null
                 && (currentPager = (UnscrollableViewPager)view.findViewById(R.id.viewpager)) != null) {
            currentItem = currentPager.getCurrentItem();
         } else {
            // A missing view or pager yields null, which the range test below treats as nothing to
            // do.
            currentItem = null;
         }
         if (currentItem != null && middleSteps.contains(currentItem.intValue())) {
            View pagerHost = this.$view;
            if (pagerHost != null) {
               pager = (UnscrollableViewPager)pagerHost.findViewById(R.id.viewpager);
            }
            if (pager != null) {
               // Stays at 0 if the pager cannot be found again, so the pager would then move to
               // its first page.
               int previousItem = 0;
               View sourceHost = this.$view;
               if (sourceHost != null) {
                  ViewPager sourcePager = (UnscrollableViewPager)sourceHost.findViewById(R.id.viewpager);
                  if (sourcePager != null) {
                     previousItem = sourcePager.getCurrentItem() - 1;
                  }
               }
               pager.setCurrentItem(previousItem);
            }
         }
      }
      return Unit.INSTANCE;
   }

   public PageStepNavigator(View view, SoftwareSecondFactorEnableFragment fragment) {
      super(0);
      this.$view = view;
      this.this$0 = fragment;
   }
}
