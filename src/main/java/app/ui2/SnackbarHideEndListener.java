/*
 * Animator listener that calls the snackbar's onViewShown when the animation ends. It does nothing
 * at animation start.
 */
package app.ui2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarHideEndListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarHideEndListener(BaseTransientBottomBar snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        snackbar.onViewShown();
    }
}
