/*
 * A shared InputFilter that refuses any inserted text containing a Latin letter.
 */
package app.ui3;

import android.text.InputFilter;
import android.text.Spanned;

import app.banking.ui.StringUtilsKt;

public final class BlockingInputFilter implements InputFilter {
    public static final BlockingInputFilter INSTANCE = new BlockingInputFilter();

    @Override
    public final CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend
    ) {
        boolean shouldBlock = false;
        if (source != null) {
            for (int i = 0; i < source.length(); i++) {
                if (StringUtilsKt.isLatinLetter(source.charAt(i))) {
                    shouldBlock = true;
                    break;
                }
            }
        }
        // Returning "" drops the whole insertion, so pasting "12a" inserts nothing; null keeps the
        // input unchanged.
        return shouldBlock ? "" : null;
    }
}
