/*
 * Appends a blank line to text, so "Note" becomes "Note\n\n"; it holds no state and is shared
 * through INSTANCE.
 */
package app.deposit.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewlineAppender extends Lambda implements Function1 {
    public static final NewlineAppender INSTANCE = new NewlineAppender();

    public NewlineAppender() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        // A null argument throws here rather than becoming "null\n\n".
        Intrinsics.checkNotNullParameter(str, "it");
        return str + "\n\n";
    }
}
