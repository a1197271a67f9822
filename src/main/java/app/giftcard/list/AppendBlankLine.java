/*
 * Shared single-instance function that takes a String and returns it with two newline characters
 * appended.
 */
package app.giftcard.list;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AppendBlankLine extends Lambda implements Function1 {
    public static final AppendBlankLine INSTANCE = new AppendBlankLine();

    public AppendBlankLine() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        String it = (String)arg;
        Intrinsics.checkNotNullParameter(it, "it");
        // For example, "Total" becomes "Total" followed by two line breaks.
        return it + "\n\n";
    }
}
