package app.referral2;

import android.view.View;

import aw.k_2;

import io.nordadex.stadroid.profile.misc.referral.presentation.ReferralTransactionHistoryFragment;

import app.databinding.ReferralHistoryBinding;

import nv.m_2;

import py.b0_2;

import zv.l_2;

public final class ToggleListHeaderAction extends k_2 implements l_2 {

    public final ReferralTransactionHistoryFragment fragment;

    public final ReferralTransactionAdapter adapter;

    public ToggleListHeaderAction(ReferralTransactionHistoryFragment fragment, ReferralTransactionAdapter adapter) {
        super(1);
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object o) {
        b0_2.h((l2.l_2) o, "it");
        // A null binding throws, so this must only run while the view exists.
        ReferralHistoryBinding binding = fragment.viewDataBinding;
        if (binding == null) {
            b0_2.u("viewDataBinding");
            throw null;
        }
        View header = binding.listHeader;
        b0_2.g(header, "viewDataBinding.listHeader");
        // 8 is View.GONE and 0 is View.VISIBLE, so the header hides whenever the adapter holds no
        // items.
        header.setVisibility(adapter.getItemCount() == 0 ? 8 : 0);
        return m_2.a;
    }
}
