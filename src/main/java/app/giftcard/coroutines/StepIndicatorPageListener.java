/*
 * Moves the stepper indicator to match the selected pager page, mirroring the index when reversed
 * is set.
 */
package app.giftcard.coroutines;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.exbito.app.R;

import io.nordadex.stadroid.more.giftcard.presentation.order.OrderGiftCardFragment;
import io.nordadex.stadroid.ui.widget.StepperIndicator;

public final class StepIndicatorPageListener extends ViewPager2.OnPageChangeCallback {

    public final boolean reversed;
    public final View rootView;
    public final OrderGiftCardFragment fragment;

    @Override
    public void onPageSelected(int position) {
        if (reversed) {
            // Steps are shown in mirrored order
            StepperIndicator stepperIndicator =
                    (StepperIndicator) rootView.findViewById(R.id.stepper);
            // With four step items, page 0 lights step 3 and page 3 lights step 0.
            stepperIndicator.setCurrentStep(fragment.getStepItems().length - 1 - position);
            return;
        }
        ((StepperIndicator) rootView.findViewById(R.id.stepper)).setCurrentStep(position);
    }

    public StepIndicatorPageListener(boolean reversed, View rootView, OrderGiftCardFragment fragment) {
        // reversed is fixed at construction, while the step count is read again on every page
        // change.
        this.reversed = reversed;
        this.rootView = rootView;
        this.fragment = fragment;
    }
}
