package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import control.AnimationControl.AnimatorHost;

import app.geometry.Coordinates;

import updates.BoundsListener;

/**
 * Base builder for {@link android.animation.AnimatorSet}-based animations extending {@link AnimatorBase}.
 * Its {@link android.animation.ValueAnimator}s update a {@link Coordinates} value and hand it to the {@link BoundsListener}.
 */
public class AnimatorSetBuilder extends AnimatorBase<AnimatorSet> {
    /**
     * Only the center, radius and reversed fields below are compared by hasChanged; state is not
     * read anywhere in this class.
     */
    public Coordinates state = new Coordinates();
    public int centerX;
    public int centerY;
    public int radius;
    public boolean reversed;

    public AnimatorSetBuilder(AnimatorHost listener) {
        super(listener);
    }

    /**
     * Returns a new, empty set on every call, so anything added to an earlier set is dropped when
     * callers replace the animator.
     */
    @Override public final AnimatorSet createAnimator() {
        var animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        return animatorSet;
    }

    /**
     * Calculates the start and end values of the two bound animators.
     *
     * If `reversed` is true, the radius is added to the first pair of values and subtracted from the second.
     * Otherwise, it is subtracted from the first pair and added to the second.
     *
     * @param reversed Indicates whether the animation direction is reversed.
     * @return A {@code Bounds} object holding the calculated values.
     */
    public final Bounds computeBounds(boolean reversed) {
        int start;
        int top;
        int end;
        int bottom;
        // Example: center (100, 50) and radius 20 give start 80, top 30, end 120, bottom 70.
        // Reversed gives 120, 70, 80, 30.
        if (reversed) {
            start = this.centerX + this.radius;
            top = this.centerY + this.radius;
            end = this.centerX - this.radius;
            bottom = this.centerY - this.radius;
        } else {
            start = this.centerX - this.radius;
            top = this.centerY - this.radius;
            end = this.centerX + this.radius;
            bottom = this.centerY + this.radius;
        }
        return new Bounds(start, top, end, bottom);
    }

    /**
     * Creates a `ValueAnimator` for updating bounds during an animation.
     *
     * @param start     The starting value of the animation.
     * @param end       The ending value of the animation.
     * @param duration  The duration of the animation.
     * @param isEnd     Selects, together with the reversed flag, which coordinate is updated.
     * @param coordinates A `Coordinates` object to be updated during the animation.
     * @return A configured `ValueAnimator`.
     */
    public final ValueAnimator createBoundsAnimator(int start, int end, long duration, boolean isEnd, Coordinates coordinates) {
        var intAnimator = ValueAnimator.ofInt(start, end);
        intAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        intAnimator.setDuration(duration);
        // When reversed is false, the animator with isEnd false writes x and the other writes y.
        // Reversed swaps them. The same Coordinates object is changed in place and passed to the
        // listener on every frame.
        intAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();

            if (this.reversed) {
                if (!isEnd) {
                    coordinates.y = animatedValue;
                } else {
                    coordinates.x = animatedValue;
                }
            } else {
                if (!isEnd) {
                    coordinates.x = animatedValue;
                } else {
                    coordinates.y = animatedValue;
                }
            }
            // A non-null host must be a BoundsListener, or the cast throws ClassCastException on
            // the first frame.
            if (this.listener != null) {
                ((BoundsListener) this.listener).onChanged(coordinates);
            }
        });
        return intAnimator;
    }

    /**
     * True when any stored parameter differs from the requested one, meaning the animation must be
     * rebuilt.
     */
    public final boolean hasChanged(int animationCenterX, int animationCenterY, int animationRadius, boolean animationReversed) {
        if(this.centerX != animationCenterX) return true;
        if(this.centerY != animationCenterY) return true;
        if(this.radius != animationRadius) return true;
        return this.reversed != animationReversed;
    }

    /**
     * Progress 0 to 1 maps to play time 0 to duration. Does nothing until an animator exists.
     */
    public AnimatorSetBuilder seek(float progress) {
        if (animator == null) return this;
        var playTime = (long) (duration * progress);
        // Children play one after another: each one consumes its share of the play time.
        for (Animator child : animator.getChildAnimations()) {
            // Every child must be a ValueAnimator, or this cast fails.
            ValueAnimator intAnimator = ((ValueAnimator) child);
            long duration = intAnimator.getDuration();
            // Example: play time 700 over two children of 500 ms puts the first at 500 and the
            // second at 200.
            var newPlayTime = playTime <= duration ? playTime : duration;
            intAnimator.setCurrentPlayTime(newPlayTime);
            playTime -= newPlayTime;
        }
        return this;
    }

    /**
     * Start and end values of the two bound animators.
     */
    public final class Bounds {
        public final int start;
        public final int top;
        public final int end;
        public final int bottom;

        public Bounds(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }
    }
}
