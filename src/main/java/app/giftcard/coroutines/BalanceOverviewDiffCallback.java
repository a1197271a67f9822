/*
 * Tells a RecyclerView ListAdapter how to diff BalanceOverview rows; CurrencyBalanceAdapter passes
 * it to its ListAdapter constructor.
 */
package app.giftcard.coroutines;

import androidx.recyclerview.widget.DiffUtil;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import kotlin.jvm.internal.Intrinsics;

public final class BalanceOverviewDiffCallback extends DiffUtil.ItemCallback {

    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        BalanceOverview oldOverview = (BalanceOverview) oldItem;
        BalanceOverview newOverview = (BalanceOverview) newItem;
        Intrinsics.checkNotNullParameter(oldOverview, "oldItem");
        Intrinsics.checkNotNullParameter(newOverview, "newItem");
        return Intrinsics.areEqual(oldOverview, newOverview);
    }

    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        BalanceOverview oldOverview = (BalanceOverview) oldItem;
        BalanceOverview newOverview = (BalanceOverview) newItem;
        Intrinsics.checkNotNullParameter(oldOverview, "oldItem");
        Intrinsics.checkNotNullParameter(newOverview, "newItem");
        // Row identity rests on hashCode alone, so an edit that changes the hash is diffed as a
        // removal plus an insertion rather than as a content change.
        return oldOverview.hashCode() == newOverview.hashCode();
    }
}
