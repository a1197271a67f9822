package animation;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import control.AnimationControl.AnimatorHost;

import app.geometry.Position;

/**
 * Builder for a single {@link android.animation.ValueAnimator} whose values are driven by integer property holders.
 */
public final class FadeAnimationBuilder extends AnimatorBase<Animator> {
    public int startValue = -1;
    public int endValue = -1;
    public Position state = new Position();

    public FadeAnimationBuilder(AnimatorHost listener) {
        super(listener);
    }

    /**
     * @return a 350 ms animator that reports its updates to a {@link FadeUpdateListener}
     */
    @Override public final Animator createAnimator() {
        // Created without values. setProgress skips seeking until values have been set on it.
        var intAnimator = new ValueAnimator();
        intAnimator.setDuration(350);
        intAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        intAnimator.addUpdateListener(new FadeUpdateListener(this));
        return intAnimator;
    }

    /**
     * Creates an integer property holder.
     * @param propertyName a property name to set
     * @param start start value
     * @param end end value
     * @return a new property value holder evaluated with an {@link IntEvaluator}
     */
    public final PropertyValuesHolder createHolder(String propertyName, int start, int end) {
        var holder = PropertyValuesHolder.ofInt(propertyName, start, end);
        // IntEvaluator keeps intermediate frames as whole numbers.
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    /**
     * Example: progress 0.5 with duration 350 seeks to 175 ms.
     */
    public final AnimatorBase setProgress(float progress) {
        if (animator == null) return this;
        var playTime = (long) (duration * progress);
        // A ValueAnimator with no values is left untouched instead of being seeked.
        if(((ValueAnimator) animator).getValues() == null
                || ((ValueAnimator) animator).getValues().length <= 0) return this;
        ((ValueAnimator) animator).setCurrentPlayTime(playTime);
        return this;
    }
}
