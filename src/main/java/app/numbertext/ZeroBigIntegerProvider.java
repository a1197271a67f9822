/*
 * A no-argument function that returns BigInteger.ZERO on each invoke; the single INSTANCE is the
 * initializer passed to a lazy delegate.
 */
package app.numbertext;

import kotlin.jvm.internal.Lambda;

import java.math.BigInteger;

public final class ZeroBigIntegerProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ZeroBigIntegerProvider INSTANCE = new ZeroBigIntegerProvider();

    @Override
    public final Object invoke() {
        return BigInteger.ZERO;
    }

    public ZeroBigIntegerProvider() {
        super(0);
    }
}
