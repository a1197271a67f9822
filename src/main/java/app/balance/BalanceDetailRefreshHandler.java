package app.balance;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import l2.o1_2;

import aw.k_2;

import nv.m_2;

import py.b0_2;

import zv.a_2;

/**
 * Callback that acts on the fragment's transactions adapter.
 */
public final class BalanceDetailRefreshHandler extends k_2 implements a_2<m_2> {
    public final BalanceDetailFragment balanceDetailFragment;

    public BalanceDetailRefreshHandler(BalanceDetailFragment fragment) {
        super(0);
        this.balanceDetailFragment = fragment;
    }

    @Override
    public m_2 invoke() {
        // transactionsAdapter must already be set when this runs. A null adapter fails on the call
        // below.
        o1_2 adapter = this.balanceDetailFragment.transactionsAdapter;
        b0_2.e(adapter);
        adapter.g();
        return m_2.a;
    }
}
