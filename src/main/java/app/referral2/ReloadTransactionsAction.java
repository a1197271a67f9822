package app.referral2;

import aw.k_2;

import zv.a_2;

import nv.m_2;

/**
 * No-argument callback that forwards to the adapter's g() and returns m_2.a.
 */
public final class ReloadTransactionsAction extends k_2 implements a_2 {

    public final ReferralTransactionAdapter adapter;

    public ReloadTransactionsAction(ReferralTransactionAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        adapter.g();
        return m_2.a;
    }
}
