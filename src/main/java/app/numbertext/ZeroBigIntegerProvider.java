package app.numbertext;

import aw.k_2;

import java.math.BigInteger;

/**
 * Supplies BigInteger.ZERO, which marks that integerToWords found no scale.
 */
public final class ZeroBigIntegerProvider extends k_2 implements zv.a_2 {
    public static final ZeroBigIntegerProvider INSTANCE = new ZeroBigIntegerProvider();

    @Override
    public final Object invoke() {
        return BigInteger.ZERO;
    }

    public ZeroBigIntegerProvider() {
        super(0);
    }
}
