package app.numbertext;

import aw.k_2;

import oy.e;

/**
 * Optional digits, a dot, then at least one digit. There is no sign or exponent, so "5." fails.
 */
public final class DecimalPatternProvider extends k_2 implements zv.a_2 {
    public static final DecimalPatternProvider INSTANCE = new DecimalPatternProvider();

    @Override
    public final Object invoke() {
        return new e("\\d*\\.\\d+");
    }

    public DecimalPatternProvider() {
        super(0);
    }
}
