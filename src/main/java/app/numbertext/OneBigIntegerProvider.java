/*
 * A no-argument function whose invoke returns BigInteger.ONE; the shared INSTANCE serves as a lazy
 * initializer.
 */
package app.numbertext;

import kotlin.jvm.internal.Lambda;

import java.math.BigInteger;

public final class OneBigIntegerProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final OneBigIntegerProvider INSTANCE = new OneBigIntegerProvider();

    @Override
    public final Object invoke() {
        return BigInteger.ONE;
    }

    public OneBigIntegerProvider() {
        super(0);
    }
}
