/*
 * Rotates a TextView through a list of strings: advance records lastIndex, sets the delay from
 * that string's word count, steps the index and posts a delayed runnable when a handler is set.
 */
package app.ui4;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class TextRotator {
    public Handler handler;
    public int index;
    public Animation animation;
    public int lastIndex;
    public final TextView textView;
    public long delayMillis;
    public List<String> items;

    public TextRotator(TextView textView) {
        this.textView = textView;
        this.delayMillis = 1000L;
        this.items = Collections.emptyList();
    }

    public final void advance() {
        this.lastIndex = this.index;
        String stringOrNull = CollectionsKt.getOrNull(this.items, this.lastIndex);
        // Longer texts stay on screen longer: 500 ms per word on top of 2 s
        this.delayMillis = (stringOrNull != null ? StringsKt.split(stringOrNull, new String[]{" "}, false, 0).size() : 0) * 500L + 2000L;
        // Example: "Buy it now" gives 3 × 500 + 2000 = 3500 ms; with three items, index 2 wraps to
        // 0, and an empty list makes the modulo throw ArithmeticException.
        this.index = (this.index + 1) % this.items.size();
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.postDelayed(new androidx.activity.o_2(this, 13), this.delayMillis);
        }
    }
}
