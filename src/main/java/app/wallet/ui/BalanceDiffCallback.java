package app.wallet.ui;

import androidx.recyclerview.widget.p_2;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import nv.h_2;

import py.b0_2;

/**
 * Compares pairs holding a BalanceOverview from the c() side.
 */
public final class BalanceDiffCallback extends p_2.e {
    @Override
    public final boolean a(Object obj, Object obj2) {
        h_2 pair = (h_2) obj;
        h_2 pair2 = (h_2) obj2;
        b0_2.h(pair, "oldItem");
        b0_2.h(pair2, "newItem");
        // a treats two pairs as equal when their d() values are equal.
        return b0_2.b(pair.d(), pair2.d());
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        h_2 pair = (h_2) obj;
        h_2 pair2 = (h_2) obj2;
        b0_2.h(pair, "oldItem");
        b0_2.h(pair2, "newItem");
        // b matches entries by the asset name of their BalanceOverview.
        return b0_2.b(((BalanceOverview) pair.c()).getAssetName(), ((BalanceOverview) pair2.c()).getAssetName());
    }
}
