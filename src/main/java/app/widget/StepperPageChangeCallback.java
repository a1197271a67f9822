/*
 * Keeps a stepper indicator in step with a ViewPager2 by passing each reported page position to
 * it.
 */
package app.widget;

import androidx.viewpager2.widget.ViewPager2;

import io.nordadex.stadroid.ui.widget.StepperIndicator;

public final class StepperPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final StepperIndicator stepperIndicator;

    public StepperPageChangeCallback(StepperIndicator stepperIndicator) {
        this.stepperIndicator = stepperIndicator;
    }

    @Override
    public final void c(int position) {
        // The position is used unchanged as the step index.
        this.stepperIndicator.setCurrentStep(position);
    }
}
