/*
 * Supplies, when invoked, a new Regex matching optional digits, a dot and at least one digit;
 * INSTANCE is the shared lazy initializer.
 */
package app.numbertext;

import kotlin.jvm.internal.Lambda;

import kotlin.text.Regex;

public final class DecimalPatternProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final DecimalPatternProvider INSTANCE = new DecimalPatternProvider();

    @Override
    public final Object invoke() {
        return new Regex("\\d*\\.\\d+");
    }

    public DecimalPatternProvider() {
        super(0);
    }
}
