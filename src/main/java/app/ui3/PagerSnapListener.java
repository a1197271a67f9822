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
        e3.c_2 pagerScrollState = this.pager.q;
        androidx.viewpager2.widget.c_2 scrollAdapter = pagerScrollState.b;
        boolean fakeDragging = scrollAdapter.m;
        // With the flag clear there is nothing to finish, so a second end callback does nothing.
        // The flag is cleared just below.
        if (fakeDragging) {
            boolean manualDrag = scrollAdapter.f == 1;
            if ((!manualDrag) || fakeDragging) {
                scrollAdapter.m = false;
                scrollAdapter.h();
                androidx.viewpager2.widget.c_2.a_2 scrollValues = scrollAdapter.g;
                if (scrollValues.c == 0) {
                    int position = scrollValues.a;
                    if (position != scrollAdapter.h) {
                        scrollAdapter.c(position);
                    }
                    scrollAdapter.d(0);
                    scrollAdapter.f();
                } else {
                    scrollAdapter.d(2);
                }
            }
            VelocityTracker velocityTracker = pagerScrollState.d;
            // Units of 1000 give pixels per second. The cap is the maximum fling velocity stored
            // when onAnimationStart created the tracker. This line relies on that tracker already
            // existing.
            velocityTracker.computeCurrentVelocity(1000, pagerScrollState.e);
            int xVelocity = (int) velocityTracker.getXVelocity();
            int yVelocity = (int) velocityTracker.getYVelocity();
            if (pagerScrollState.c.H(xVelocity, yVelocity)) {
                return;
            }
            // No fling happened, so scroll by hand onto the nearest page.
            ViewPager2 viewPager2 = pagerScrollState.a;
            View snapView = viewPager2.n.d(viewPager2.j);
            if (snapView != null) {
                int[] distance = viewPager2.n.b(viewPager2.j, snapView);
                // A zero distance means the snap view is already aligned, so no scroll is issued.
                if (distance[0] != 0 || distance[1] != 0) {
                    viewPager2.m.m0(distance[0], distance[1], false);
                }
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        e3.c_2 pagerScrollState = this.pager.q;
        // While the user drags by hand the animation must not take over, so nothing is reset or
        // started.
        boolean manualDrag = pagerScrollState.b.f == 1;
        if (manualDrag) {
            return;
        }
        // Counters and timestamp restart at zero. The same uptime becomes the down time of the
        // synthetic event below.
        pagerScrollState.g = 0;
        pagerScrollState.f = 0;
        pagerScrollState.h = SystemClock.uptimeMillis();
        VelocityTracker velocityTracker = pagerScrollState.d;
        // The tracker is obtained once and reused through clear(). The maximum fling velocity is
        // read only at that first creation.
        if (velocityTracker == null) {
            pagerScrollState.d = VelocityTracker.obtain();
            pagerScrollState.e = ViewConfiguration.get(pagerScrollState.a.getContext()).getScaledMaximumFlingVelocity();
        } else {
            velocityTracker.clear();
        }
        androidx.viewpager2.widget.c_2 scrollAdapter = pagerScrollState.b;
        scrollAdapter.e = 4;
        scrollAdapter.g(true);
        if (!pagerScrollState.b.e()) {
            pagerScrollState.c.s0();
        }
        // Feed a synthetic down event so the velocity tracker has a starting point.
        long downTime = pagerScrollState.h;
        // Action 0 is ACTION_DOWN at (0, 0), with down time and event time both set to the start
        // uptime.
        MotionEvent event = MotionEvent.obtain(downTime, downTime, 0, 0.0f, 0.0f, 0);
        pagerScrollState.d.addMovement(event);
        event.recycle();
    }

    public PagerSnapListener(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }
}
