package app.wallet.ui;

import androidx.recyclerview.widget.DiffUtil;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares pairs of a BalanceOverview and its value.
 */
public final class BalanceDiffCallback extends DiffUtil.ItemCallback<Pair<BalanceOverview, java.math.BigDecimal>> {
    @Override
    public final boolean areContentsTheSame(Pair obj, Pair obj2) {
        Pair pair = (Pair) obj;
        Pair pair2 = (Pair) obj2;
        Intrinsics.checkNotNullParameter(pair, "oldItem");
        Intrinsics.checkNotNullParameter(pair2, "newItem");
        // Two pairs have the same contents when their BalanceOverviews and values are equal.
        return Intrinsics.areEqual(pair.component1(), pair2.component1()) && Intrinsics.areEqual(pair.component2(), pair2.component2());
    }

    @Override
    public final boolean areItemsTheSame(Pair obj, Pair obj2) {
        Pair pair = (Pair) obj;
        Pair pair2 = (Pair) obj2;
        Intrinsics.checkNotNullParameter(pair, "oldItem");
        Intrinsics.checkNotNullParameter(pair2, "newItem");
        // Entries are the same item by the asset name of their BalanceOverview.
        return Intrinsics.areEqual(((BalanceOverview) pair.component1()).getAssetName(), ((BalanceOverview) pair2.component1()).getAssetName());
    }
}
