/*
 * Builds and scrubs a four-child AnimatorSet that moves an IndexedPosition's x and y across a box
 * around a center while it shrinks and regrows the position's index. animateTo rebuilds the set
 * only when its inputs differ from the stored ones, and seek sets each child's play time by hand
 * from a progress fraction. Every child writes into the shared position field and reports it to
 * the listener as a BoundsListener.
 */
package animation;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import control.AnimationControl.AnimatorHost;

import app.geometry.IndexedPosition;

import updates.BoundsListener;

/**
 * Builder extending {@link AnimatorSetBuilder} that additionally animates the index of an {@link IndexedPosition}.
 */
public final class SetAnimationBuilder extends AnimatorSetBuilder {
    public IndexedPosition position = new IndexedPosition();

    /**
     * @param listener a listener which will handle the updates
     */
    public SetAnimationBuilder(AnimatorHost listener) {
        super(listener);
    }

    /**
     * Create a {@link ValueAnimator} integer animator
     * @param start starting integer value of the animation
     * @param end ending integer value of the animation
     * @param duration duration of the animation
     * @return a new integer animation
     */
    public final ValueAnimator createRadiusAnimator(int start, int end, long duration) {
        var intAnimator = ValueAnimator.ofInt(start, end);
        intAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        intAnimator.setDuration(duration);
        intAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            this.position.index = animatedValue;
            if (this.listener != null) {
                ((BoundsListener) this.listener).onChanged(this.position);
            }
        });
        return intAnimator;
    }

    public final SetAnimationBuilder seekChildren(float progress) {
        if (animator == null) return this;
        var playTime = (long) (duration * progress);
        int size = ((AnimatorSet) animator).getChildAnimations().size();
        for (int i = 0; i < size; i++) {
            ValueAnimator intAnimator = (ValueAnimator) ((AnimatorSet) animator).getChildAnimations().get(i);
            // Children run together but some carry start delays, so each child's own time is the
            // shared play time minus its delay, clamped to [0, its duration].
            long newPlayTime = playTime - intAnimator.getStartDelay();
            long duration = intAnimator.getDuration();

            if(newPlayTime > duration) {
                newPlayTime = duration;
            } else if (newPlayTime < 0) {
                newPlayTime = 0;
            }

            // Skips the last child while its clamped time is zero; in animateTo's order that is
            // growOut, which would otherwise reset the index growIn just set during the first
            // half. Example: duration 1000 and progress 0.3 give 300; sleepIn gets 300, moveIn
            // 100, growIn 300, and growOut -200, which clamps to 0 and is skipped.
            if (i != size -1 || newPlayTime > 0) {
                if(intAnimator.getValues() == null || intAnimator.getValues().length <= 0) continue;
                intAnimator.setCurrentPlayTime(newPlayTime);
            }
        }
        return this;
    }

    public final AnimatorSetBuilder animateTo(int animationCenterX, int animationCenterY, int animationRadius, boolean animationReversed) {
        if(hasChanged(animationCenterX, animationCenterY, animationRadius, animationReversed)) {
            animator = createAnimator();

            // Stored before computeBounds, which reads these fields, so hasChanged returns false
            // for a repeated call with the same arguments.
            centerX = animationCenterX;
            centerY = animationCenterY;
            radius = animationRadius;
            reversed = animationReversed;

            int maxRadius = radius*2;
            this.position.x = centerX - animationRadius;
            this.position.y = centerX + animationRadius;
            this.position.index = maxRadius;

            Bounds bounds = computeBounds(animationReversed);
            double durationD = duration;
            // Example, center (100, 50), radius 10, not reversed: sleepIn runs from 90 to 40 into
            // x over the first 80%, and moveIn runs from 110 to 60 into y from 20% to 100%.
            var sleepIn = createBoundsAnimator(bounds.start,
                    bounds.top,
                    (long) (durationD * 0.8),
                    false, this.position);
            var moveIn = createBoundsAnimator(bounds.end,
                    bounds.bottom,
                    (long) (durationD * 0.8),
                    true, position);
            moveIn.setStartDelay((long) (durationD * 0.2));
            // The index falls from twice the radius to the radius over the first half, and growOut
            // takes it back up over the second half.
            var growIn = createRadiusAnimator(maxRadius, animationRadius, (long) (durationD*0.5));
            var growOut = createRadiusAnimator(animationRadius, maxRadius, (long) (durationD*0.5));
            growOut.setStartDelay((long) (durationD*0.5));
            animator.playTogether(sleepIn, moveIn, growIn, growOut);
        }
        return this;
    }

    /**
     * Replaces the base class's one-after-another seek with the delay-based seek above.
     */
    @Override public final AnimatorSetBuilder seek(float progress) {
        return seekChildren(progress);
    }
}
