package app.balance;

import app.ext.FragmentUtils;

import aw.k_2;

import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

import nv.m_2;

import zv.l_2;

public final class BalanceDetailPositionHandler extends k_2 implements l_2 {
    public final BalanceDetailFragment balanceDetailFragment;

    public BalanceDetailPositionHandler(BalanceDetailFragment fragment) {
        super(1);
        this.balanceDetailFragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        // The argument must be a Number. Its int value is passed with this fragment to
        // FragmentUtils.backPress.
        int it = ((Number) value).intValue();
        FragmentUtils.backPress(this.balanceDetailFragment, it);
        return m_2.a;
    }
}
