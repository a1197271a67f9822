/*
 * Diffs lists of strings for the filter adapter, with both item identity and content defined as
 * string equality.
 */
package app.market.depth;

import kotlin.jvm.internal.Intrinsics;

public final class StringDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        String oldItemStr = (String) oldItem;
        String newItemStr = (String) newItem;
        Intrinsics.checkNotNullParameter(oldItemStr, "oldItem");
        Intrinsics.checkNotNullParameter(newItemStr, "newItem");
        // As both checks are the same equality test, a changed string is never reported as an
        // update to the same item. It is reported as a removal plus an insertion.
        return Intrinsics.areEqual(oldItemStr, newItemStr);
    }

    /**
     * Compares the two strings themselves for equality.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        String oldItemStr = (String) oldItem;
        String newItemStr = (String) newItem;
        Intrinsics.checkNotNullParameter(oldItemStr, "oldItem");
        Intrinsics.checkNotNullParameter(newItemStr, "newItem");
        return Intrinsics.areEqual(oldItemStr, newItemStr);
    }
}
