/*
 * Tells a list adapter how to compare filter rows, where each row is a pair of a label and an icon
 * resource id.
 */
package app.securitylogs;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public final class DiffItemCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<Pair<? extends String, ? extends Integer>> {
    public DiffItemCallback() {
        super();
    }

    @Override
    public final boolean areContentsTheSame(Pair<? extends String, ? extends Integer> pair, Pair<? extends String, ? extends Integer> pair2) {
        Pair<? extends String, ? extends Integer> oldItem = pair;
        Pair<? extends String, ? extends Integer> newItem = pair2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Contents match only when both the label and the icon id are equal, using Pair's
        // data-class equals.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Pair<? extends String, ? extends Integer> pair, Pair<? extends String, ? extends Integer> pair2) {
        Pair<? extends String, ? extends Integer> oldItem = pair;
        Pair<? extends String, ? extends Integer> newItem = pair2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Items count as the same when the pairs' hash codes match; Pair's hash combines the
        // label's hash and the icon id's hash, so a change to either usually makes the row a
        // different item.
        return oldItem.hashCode() == newItem.hashCode();
    }
}
