package app.numbertext;

import aw.k_2;

import java.math.BigInteger;

/**
 * Supplies BigInteger.ONE, the lower bound for scale quotients in integerToWords.
 */
public final class OneBigIntegerProvider extends k_2 implements zv.a_2 {
    public static final OneBigIntegerProvider INSTANCE = new OneBigIntegerProvider();

    @Override
    public final Object invoke() {
        return BigInteger.ONE;
    }

    public OneBigIntegerProvider() {
        super(0);
    }
}
