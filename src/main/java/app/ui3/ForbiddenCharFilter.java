/*
 * An InputFilter that rejects insertions containing any character StringUtilsKt.isForbiddenChar
 * flags, and calls onMatched on the first such insertion only.
 */
package app.ui3;

import android.text.InputFilter;
import android.text.Spanned;

import app.banking.ui.StringUtilsKt;
import kotlin.jvm.functions.Function0;

public final class ForbiddenCharFilter implements InputFilter {
    /**
     * Turns true after the first matching insertion and is never cleared, so later matches are
     * still blocked but run no callback.
     */
    public boolean triggered;
    public final Function0<Object> onMatched;

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (!triggered) {
            boolean matched = false;
            if (source != null) {
                for (int index = 0; index < source.length(); ++index) {
                    if (StringUtilsKt.isForbiddenChar(source.charAt(index))) {
                        matched = true;
                        break;
                    }
                }
            }

            if (matched) {
                Function0<Object> callback = onMatched;
                if (callback != null) {
                    // A null onMatched is allowed and the flag is still set; if the callback
                    // throws, the flag stays false.
                    callback.invoke();
                }

                triggered = true;
            }
        }

        boolean isBlockedNow = false;
        if (source != null) {
            for (int index = 0; index < source.length(); ++index) {
                if (StringUtilsKt.isForbiddenChar(source.charAt(index))) {
                    isBlockedNow = true;
                    break;
                }
            }
        }

        // "" discards the whole insertion, so a paste with one forbidden character inserts
        // nothing; otherwise source passes through.
        return isBlockedNow ? "" : source;
    }

    public ForbiddenCharFilter(Function0<? extends Object> onMatched) {
        super();
        this.onMatched = (Function0<Object>) onMatched;
    }
}
