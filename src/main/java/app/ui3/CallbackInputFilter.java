/*
 * An InputFilter that rejects insertions containing a Latin letter and, on the first such
 * insertion, runs a callback.
 */
package app.ui3;

import android.text.InputFilter;
import android.text.Spanned;

import app.banking.ui.StringUtilsKt;
import kotlin.jvm.functions.Function0;

public final class CallbackInputFilter implements InputFilter {
    /**
     * Set after the first matching insertion and never reset, so onMatched runs at most once per
     * instance while blocking continues.
     */
    public boolean triggered;
    public final Function0<Object> onMatched;

    public CallbackInputFilter(Function0<? extends Object> onMatched) {
        super();
        this.onMatched = (Function0<Object>) onMatched;
    }

    @Override
    public final CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend
    ) {
        // The callback runs before the flag is set; if it throws, the flag stays false and a later
        // match calls it again.
        if (!triggered) {
            boolean matched = false;
            if (source != null) {
                for (int i = 0; i < source.length(); i++) {
                    if (StringUtilsKt.isLatinLetter(source.charAt(i))) {
                        matched = true;
                        break;
                    }
                }
            }
            if (matched) {
                Function0<Object> callback = this.onMatched;
                if (callback != null) {
                    callback.invoke();
                }
                triggered = true;
            }
        }

        boolean shouldBlock = false;
        if (source != null) {
            for (int i = 0; i < source.length(); i++) {
                if (StringUtilsKt.isLatinLetter(source.charAt(i))) {
                    shouldBlock = true;
                    break;
                }
            }
        }
        // "" drops the entire insertion, not just its letters; otherwise the source is returned
        // unchanged, which keeps it.
        return shouldBlock ? "" : source;
    }
}
