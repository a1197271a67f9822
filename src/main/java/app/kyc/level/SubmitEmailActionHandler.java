package app.kyc.level;

import aw.k_2;

import io.nordadex.stadroid.kyc.presentation.userkyclevel.UserKycLevelFragment;
import io.nordadex.stadroid.profile.presentation.SubmitEmailBottomSheetFragment;

import nv.m_2;

import py.b0_2;

import zv.l_2;

/**
 * Reacts to string actions raised from the KYC level fragment.
 */
public final class SubmitEmailActionHandler extends k_2 implements l_2<String, m_2> {
    public final UserKycLevelFragment fragment;

    public SubmitEmailActionHandler(UserKycLevelFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public m_2 invoke(String it) {
        b0_2.h(it, "it");
        // Only the exact action "submitEmail" opens the email sheet. The sheet gets a callback
        // that ignores its result, and other values do nothing.
        if (b0_2.b(it, "submitEmail")) {
            (new SubmitEmailBottomSheetFragment(NoOpStringCallback.INSTANCE)).show(this.fragment.getParentFragmentManager(), null);
        }

        return m_2.a;
    }
}
