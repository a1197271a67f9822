package app.banking.callbacks;

import app.ext.FragmentKt;

import aw.k_2;

import io.nordadex.stadroid.profile.banking.presentation.BankingInfoFragment;

import nv.m_2;

import zv.l_2;

/**
 * Leaves the banking screen through backPress with the given message.
 */
public final class ShowBankingErrorAction extends k_2 implements l_2 {
    public final BankingInfoFragment bankingInfoFragment;

    public ShowBankingErrorAction(final BankingInfoFragment bankingInfoFragment) {
        super(1);
        this.bankingInfoFragment = bankingInfoFragment;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Number holding a string resource id.
        FragmentKt.backPress(bankingInfoFragment, ((Number) o).intValue());
        return m_2.a;
    }
}
