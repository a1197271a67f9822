package kyc.classic.callbacks;

import aw.k_2;

import nv.m_2;

import zv.l_2;

public final class SelectFirstTabAction extends k_2 implements l_2 {
    public static final SelectFirstTabAction INSTANCE = new SelectFirstTabAction();

    public SelectFirstTabAction() {
        super(1);
    }

    /**
     * The argument is unboxed and discarded; a non-Number argument throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Number) obj).intValue();
        return m_2.a;
    }
}
