/*
 * Builds, on each invoke, a new Regex matching text made only of one or more '0' characters;
 * INSTANCE is the shared initializer.
 */
package app.numbertext;

import kotlin.jvm.internal.Lambda;

import kotlin.text.Regex;

public final class ZeroPatternProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ZeroPatternProvider INSTANCE = new ZeroPatternProvider();

    @Override
    public final Object invoke() {
        return new Regex("[0]+");
    }

    public ZeroPatternProvider() {
        super(0);
    }
}
