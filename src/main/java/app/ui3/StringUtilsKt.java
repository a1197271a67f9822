/*
 * Holds lazily built shared values, a font resource and the shared BlockingInputFilter, plus two
 * whitespace normalizers for strings.
 */
package app.ui3;

import androidx.core.content.res.ResourcesCompat;

import io.nordadex.stadroid.Application;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class StringUtilsKt {

    public static final Lazy sansMediumTypeface = LazyKt.lazy(() -> {
        Application application = Application.instance;
        // The font is loaded on first access, which needs Application.instance to be set;
        // otherwise checkNotNull throws NullPointerException.
        Intrinsics.checkNotNull(application);
        return ResourcesCompat.getFont(application, com.exbito.app.R.font.sans_main_med);
    });

    public static final Lazy blockingFilter = LazyKt.lazy(() -> BlockingInputFilter.INSTANCE);

    /**
     * Trims the text, collapses runs of whitespace and turns every non-letter into a space.
     */
    public static final String normalizeLetters(String str) {
        // Collapsing happens before non-letters become spaces, so new runs can remain: "  a1  b "
        // becomes "a1 b" and then "a  b".
        String subject = kotlin.text.StringsKt.trim(str).toString();
        char[] chars = new kotlin.text.Regex("\\s{2,}").replace(subject, " ").toCharArray();
        for (int index = 0; index < chars.length; index++) {
            if (!Character.isLetter(chars[index])) {
                chars[index] = ' ';
            }
        }

        return kotlin.text.StringsKt.trim(new String(chars)).toString();
    }

    public static final String collapseSpaces(String data) {
        // Any whitespace run, even a single tab, becomes one space: " a\t\tb " gives "a b".
        return kotlin.text.StringsKt.trim(new kotlin.text.Regex("\\s+").replace(data, " ")).toString();
    }

}
