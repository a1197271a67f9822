package androidx.activity;

import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

import app.ui4.TextRotator;

/**
 * Runs one of several deferred actions on the held target, selected by {@link #d}.
 */
public final class o_2 implements Runnable {
    /**
     * Selects the branch run() takes. Only the default is left (the app posts its TextRotator with
     * id 13), which treats e as a TextRotator.
     */
    public final int d;
    public final Object e;

    /**
     * The target must have the type that the id's case casts to, or run() throws
     * ClassCastException.
     */
    public o_2(Object target, int id) {
        this.d = id;
        this.e = target;
    }

    @Override
    public final void run() {
        switch (this.d) {
            default:
                // Reading an uninitialized animation throws.
                final TextRotator textRotator = (TextRotator) this.e;
                Intrinsics.checkNotNullParameter(textRotator, "this$0");
                textRotator.textView.setText(StringUtils.getStringAt(textRotator.items, textRotator.index));
                View view = textRotator.textView;
                Animation animation = textRotator.animation;
                if (animation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("animation");
                    throw null;
                }
                view.startAnimation(animation);
                // The rotator advances only when there are at least two items, so a single item
                // stays shown.
                if (textRotator.items.size() > 1) {
                    textRotator.advance();
                    return;
                }
                return;
        }
    }
}
