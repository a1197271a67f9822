package app.numbertext;

import aw.k_2;

import oy.e;

/**
 * One or more '0' characters only, used to spot all-zero strings.
 */
public final class ZeroPatternProvider extends k_2 implements zv.a_2 {
    public static final ZeroPatternProvider INSTANCE = new ZeroPatternProvider();

    @Override
    public final Object invoke() {
        return new e("[0]+");
    }

    public ZeroPatternProvider() {
        super(0);
    }
}
