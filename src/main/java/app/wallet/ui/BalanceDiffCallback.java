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
    public final boolean areContentsTheSame(Pair oldItem, Pair newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two pairs have the same contents when their BalanceOverviews and values are equal.
        return Intrinsics.areEqual(oldItem.component1(), newItem.component1()) && Intrinsics.areEqual(oldItem.component2(), newItem.component2());
    }

    @Override
    public final boolean areItemsTheSame(Pair oldItem, Pair newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Entries are the same item by the asset name of their BalanceOverview.
        return Intrinsics.areEqual(((BalanceOverview) oldItem.component1()).getAssetName(), ((BalanceOverview) newItem.component1()).getAssetName());
    }
}
