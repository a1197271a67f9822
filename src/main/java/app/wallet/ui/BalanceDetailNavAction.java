package app.wallet.ui;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.presentation.WalletFragment;

import app.util.FragmentExtensions;
import app.liveness.DrmProviderFactory;
import app.analytics.AnalyticsSource;

import aw.k_2;

import nv.h_2;

import py.b0_2;

import zv.l_2;

/**
 * Opens the balance details for the tapped row and emits its symbol with the NavigationWallet
 * source.
 */
public final class BalanceDetailNavAction extends k_2 implements l_2 {
    public final WalletFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        h_2 pair = (h_2) obj;
        b0_2.h(pair, "it");
        h2.m_2 findNavController = FragmentExtensions.findNavController(this.fragment);
        String assetName = ((BalanceOverview) pair.c()).getAssetName();
        b0_2.h(assetName, "symbol");
        // Navigation runs before the emit, so if navigation throws, nothing is emitted.
        findNavController.r(new ActionWalletToBalanceDetail(assetName));
        DrmProviderFactory.emitPair("currency-symbol", ((BalanceOverview) pair.c()).getAssetName(), AnalyticsSource.NavigationWallet);
        return nv.m_2.a;
    }

    public BalanceDetailNavAction(WalletFragment walletFragment) {
        super(1);
        this.fragment = walletFragment;
    }
}
