package app.wallet.ui;

import androidx.recyclerview.widget.DiffUtil;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares pairs holding a BalanceOverview from the c() side.
 */
public final class BalanceDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public final boolean a(Object obj, Object obj2) {
        Pair pair = (Pair) obj;
        Pair pair2 = (Pair) obj2;
        Intrinsics.checkNotNullParameter(pair, "oldItem");
        Intrinsics.checkNotNullParameter(pair2, "newItem");
        // a treats two pairs as equal when their d() values are equal.
        return Intrinsics.areEqual(pair.component2(), pair2.component2());
    }

    @Override
    public final boolean b(Object obj, Object obj2) {
        Pair pair = (Pair) obj;
        Pair pair2 = (Pair) obj2;
        Intrinsics.checkNotNullParameter(pair, "oldItem");
        Intrinsics.checkNotNullParameter(pair2, "newItem");
        // b matches entries by the asset name of their BalanceOverview.
        return Intrinsics.areEqual(((BalanceOverview) pair.component1()).getAssetName(), ((BalanceOverview) pair2.component1()).getAssetName());
    }
}
