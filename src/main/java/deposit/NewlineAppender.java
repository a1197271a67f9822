/*
 * Shared one-argument Kotlin function that casts its input to a String and returns it followed by
 * two newlines.
 */
package deposit;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class NewlineAppender extends Lambda implements Function1 {
    public static final NewlineAppender INSTANCE = new NewlineAppender();

    public NewlineAppender() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        String str = (String) o;
        return str + "\n\n";
    }
}
