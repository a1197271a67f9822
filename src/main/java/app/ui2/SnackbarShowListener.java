/*
 * Fades the snackbar's content in alongside a slide-in. At animation start, the message, and the
 * action button when visible, go from transparent to opaque over the bar's fade-in duration. At
 * animation end, the bar is told it is shown.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarShowListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarShowListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        snackbar.onViewShown();
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar bar = this.snackbar;
        ContentViewCallback callback = bar.contentViewCallback;
        int slideDuration = bar.animationSlideDuration;
        int fadeInDuration = bar.animationFadeInDuration;
        SnackbarContentLayout layout = (SnackbarContentLayout)callback;
        layout.messageView.setAlpha(0.0F);
        long duration = (long)fadeInDuration;
        ViewPropertyAnimator messageAnimator = layout.messageView.animate().alpha(1.0F).setDuration(duration).setInterpolator(layout.contentInterpolator);
        // The fade is delayed so that it finishes together with the slide. For example, a 250 ms
        // slide and a 180 ms fade give a 70 ms delay. The int difference is widened to long.
        long delay = slideDuration - fadeInDuration;
        messageAnimator.setStartDelay(delay).start();
        // 0 is View.VISIBLE. A visible action button gets the same duration, interpolator and
        // delay as the message, so the two fade in together.
        if (layout.actionView.getVisibility() == 0) {
            layout.actionView.setAlpha(0.0F);
            layout.actionView.animate().alpha(1.0F).setDuration(duration).setInterpolator(layout.contentInterpolator).setStartDelay(delay).start();
        }

    }
}
