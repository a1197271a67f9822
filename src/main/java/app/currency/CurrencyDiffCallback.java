/*
 * Tells DiffUtil how to compare rows whose items are plain symbol strings. Two items are the same
 * when the strings are equal, and their contents match when their hash codes match.
 */
package app.currency;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class CurrencyDiffCallback extends DiffUtil.ItemCallback {
    public CurrencyDiffCallback() {
        super();
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        String oldItem = (String) obj;
        String newItem = (String) obj2;
        // A non-string item fails the cast and a null one fails this check; both throw.
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        String oldItem = (String) obj;
        String newItem = (String) obj2;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.hashCode() == newItem.hashCode();
    }
}
