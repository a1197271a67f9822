/*
 * Back-press handler for the second-factor enable fragment's paged flow, registered enabled so
 * that it receives back presses. Based on the viewpager's current item, it either pages back
 * inside the fragment or navigates up with the fragment's NavController.
 */
package app.secondfactor.coroutines;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.viewpager.widget.ViewPager;

import com.exbito.app.R;

import kotlin.ranges.IntRange;

import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorEnableFragment;
import io.nordadex.stadroid.ui.UnscrollableViewPager;
import androidx.navigation.fragment.NavHostFragment;

public final class SecondFactorEnableBackCallback extends OnBackPressedCallback {
    public final SoftwareSecondFactorEnableFragment fragment;

    public SecondFactorEnableBackCallback(SoftwareSecondFactorEnableFragment softwareSecondFactorEnableFragment) {
        super(true);
        this.fragment = softwareSecondFactorEnableFragment;
    }

    // Steps 1..3 go back one page; otherwise leave the screen.
    @Override // androidx.activity.OnBackPressedCallback
    public final void handleOnBackPressed() {
        Integer currentItem;
        ViewPager lookedUpPager;
        ViewPager pager = null;
        ViewPager currentPager;
        // IntRange(1, 3) includes both ends, so pages 1, 2 and 3 qualify. For example, on page 3
        // the pager moves to 2, while page 0 leaves the screen.
        IntRange range = new IntRange(1, 3);
        View view = this.fragment.getView();
        // With no view or no viewpager, currentItem stays null, and the null check below sends
        // control to navigateUp.
        if (view == null || (currentPager = (UnscrollableViewPager) view.findViewById(R.id.viewpager)) == null) {
            currentItem = null;
        } else {
            currentItem = Integer.valueOf(currentPager.getCurrentItem());
        }
        int previousItem = 0;
        if (currentItem != null && range.contains(currentItem.intValue())) {
            View pagerRoot = this.fragment.getView();
            if (pagerRoot != null) {
                pager = (UnscrollableViewPager) pagerRoot.findViewById(R.id.viewpager);
            }
            if (pager != null) {
                SoftwareSecondFactorEnableFragment softwareSecondFactorEnableFragment = this.fragment;
                View lookupRoot = softwareSecondFactorEnableFragment.getView();
                // If this further lookup fails, previousItem stays 0, so the pager goes to the
                // first page rather than one back.
                if (!(lookupRoot == null || (lookedUpPager = (UnscrollableViewPager) lookupRoot.findViewById(R.id.viewpager)) == null)) {
                    previousItem = lookedUpPager.getCurrentItem() - 1;
                }
                pager.setCurrentItem(previousItem);
                return;
            }
            // If the view vanished between lookups, the press is consumed without paging or
            // navigating.
            return;
        }
        NavHostFragment.findNavController(this.fragment).navigateUp();
    }
}
