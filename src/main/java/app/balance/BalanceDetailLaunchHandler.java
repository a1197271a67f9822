package app.balance;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import aw.k_2;

import nv.m_2;

import py.b0_2;

import zv.l_2;

public final class BalanceDetailLaunchHandler extends k_2 implements l_2<String, m_2> {
    public final BalanceDetailFragment balanceDetailFragment;

    public BalanceDetailLaunchHandler(BalanceDetailFragment fragment) {
        super(1);
        this.balanceDetailFragment = fragment;
    }

    @Override
    public m_2 invoke(String it) {
        b0_2.h(it, "it");
        // Starts a TransactionTypeFilterUpdater with this fragment and the chosen string, using no
        // parent continuation.
        androidx.activity.s_2.O(ni.b_2.j(this.balanceDetailFragment), null, null, new TransactionTypeFilterUpdater(this.balanceDetailFragment, it, null), 3);
        return m_2.a;
    }
}
