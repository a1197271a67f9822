/*
 * Fades the snackbar's content out alongside a hide animation. At animation start, the message
 * fades from opaque to transparent over the bar's fade-out duration, and so does the action button
 * when it is visible. At animation end, the bar is reported hidden with the stored dismiss event.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class SnackbarHideListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;
    public final int dismissEvent;

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar bar = this.snackbar;
        ContentViewCallback callback = bar.contentViewCallback;
        int fadeOutDuration = bar.animationFadeOutDuration;
        // The cast requires the bar's content view callback to be a SnackbarContentLayout; any
        // other callback type throws ClassCastException here.
        SnackbarContentLayout layout = (SnackbarContentLayout)callback;
        // Alpha is reset to 1 first, so the fade always starts fully opaque, even if a show fade
        // was still running.
        layout.messageView.setAlpha(1.0F);
        long duration = (long)fadeOutDuration;
        long delay = 0L;
        layout.messageView.animate().alpha(0.0F).setDuration(duration).setInterpolator(layout.contentInterpolator).setStartDelay(0L).start();
        // 0 is View.VISIBLE, so a hidden or gone action button is left alone.
        if (layout.actionView.getVisibility() == 0) {
            layout.actionView.setAlpha(1.0F);
            layout.actionView.animate().alpha(0.0F).setDuration(duration).setInterpolator(layout.contentInterpolator).setStartDelay(delay).start();
        }

    }

    public SnackbarHideListener(BaseTransientBottomBar snackbar, int dismissEvent) {
        this.snackbar = snackbar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        snackbar.onViewHidden(dismissEvent);
    }
}
