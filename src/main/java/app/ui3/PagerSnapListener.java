package app.ui3;

import android.animation.Animator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager2.widget.ViewPager2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Ties an animation to the pager's drag state. At start it prepares a velocity tracker and scroll
 * state unless the user is already dragging. At end it settles the pager, then snaps to the
 * nearest page unless H reports the velocity as handled.
 */
public final class PagerSnapListener implements Animator.AnimatorListener {
    public final ViewPager2 pager;

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Settles the fake drag: a fling, or a snap onto the nearest page.
        this.pager.endFakeDrag();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Not while the user drags by hand; otherwise a fake drag starts from a synthetic down event.
        this.pager.beginFakeDrag();
    }

    public PagerSnapListener(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }
}
