/*
 * Animation listener tied to a TextRotator that clears its text view's selected state when an
 * animation starts and sets it again when the animation ends.
 */
package app.ui4;

import android.view.animation.Animation;

public final class AnimationListener implements Animation.AnimationListener {
    public final TextRotator holder;

    public AnimationListener(TextRotator textRotator) {
        this.holder = textRotator;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.holder.textView.setSelected(true);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        this.holder.textView.setSelected(false);
    }
}
