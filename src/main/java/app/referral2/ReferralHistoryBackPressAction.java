package app.referral2;

import aw.k_2;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryFragment;

import app.ext.FragmentKt;

import nv.m_2;

import zv.l_2;

/**
 * Back-press handler for the history screen, taking a numeric argument.
 */
public final class ReferralHistoryBackPressAction extends k_2 implements l_2 {

    public final ReferralTransactionHistoryFragment fragment;

    public ReferralHistoryBackPressAction(ReferralTransactionHistoryFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        // Any Number is accepted and narrowed with intValue, so a Long or Double is truncated
        // first.
        int intValue = ((Number) o).intValue();
        FragmentKt.backPress(fragment, intValue);
        return m_2.a;
    }
}
