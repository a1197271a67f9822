package app.banking.callbacks;

import aw.k_2;

import nv.m_2;

import zv.l_2;

/**
 * Unboxes the Boolean and discards it; a null argument throws NullPointerException.
 */
public final class BooleanChangeAction extends k_2 implements l_2 {
    public static final BooleanChangeAction INSTANCE = new BooleanChangeAction();

    public BooleanChangeAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        return m_2.a;
    }
}
