/*
 * Animator listener that reports the snackbar hidden once its animation ends. The dismiss event
 * given at construction is passed to onViewHidden unchanged.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;
    public final int dismissEvent;

    public SnackbarDismissListener(BaseTransientBottomBar snackbar, int dismissEvent) {
        this.snackbar = snackbar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        snackbar.onViewHidden(dismissEvent);
    }
}
