package app.deposit.ui;

import py.b0_2;

public final class AmountCallback extends aw.k_2 implements zv.l_2 {
    public final zv.l_2<String, nv.m_2> debounceAmountValidation;

    public AmountCallback(zv.l_2<? super String, nv.m_2> function1) {
        super(1);
        this.debounceAmountValidation = (zv.l_2<String, nv.m_2>) function1;
    }

    /**
     * Passes the amount text on unchanged and returns nv.m_2.a for every call.
     */
    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        b0_2.h(str, "amount");
        this.debounceAmountValidation.invoke(str);
        return nv.m_2.a;
    }
}
