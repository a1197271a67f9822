package app.balance;

import aw.k_2;

import nv.m_2;

import zv.l_2;

public final class NoOpBooleanCallback extends k_2 implements l_2 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    public NoOpBooleanCallback() {
        super(1);
    }

    /**
     * The argument must be a Boolean, or the cast throws. Its value is ignored.
     */
    @Override
    public Object invoke(Object it) {
        ((Boolean) it).booleanValue();
        return m_2.a;
    }
}
