package app.wallet.ui;

import h2.v_2;

import app.util.FragmentExtensions;

import aw.k_2;

import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment;
import io.nordadex.stadroid.wallet.presentation.WalletFragment;

import py.b0_2;

import zv.l_2;

/**
 * Navigates from the wallet screen to TelreNexFragment each time it is invoked.
 */
public final class TelreNexNavAction extends k_2 implements l_2 {
    public final WalletFragment fragment;

    public TelreNexNavAction(WalletFragment walletFragment) {
        super(1);
        this.fragment = walletFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is only null-checked and does not affect the navigation.
        b0_2.h((nv.m_2) obj, "it");
        // The request is built from the TelreNexFragment class, not from an action id.
        FragmentExtensions.findNavController(this.fragment).p(new v_2(android.support.v4.media.session.b_2.e(TelreNexFragment.class, android.support.v4.media.c_2.j("android-app"), "Builder().apply {\n      …  }\n            }.build()")), null);
        return nv.m_2.a;
    }
}
