package app.securitylogs;

import aw.k_2;

import nv.m_2;

import zv.a_2;

public final class AdapterRefreshAction extends k_2 implements a_2 {
    public final SecurityLogAdapter adapter;

    public AdapterRefreshAction(SecurityLogAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        this.adapter.refresh();
        return m_2.a;
    }

}
