/*
 * Keeps the depth SortedList ordered and tells it how to match and diff records: asks sort by
 * ascending price and bids by descending price. Records are the same item when their prices are
 * equal and have the same content when the records are equal. The adapter's side is read on every
 * comparison.
 */
package app.market.depth;

import androidx.recyclerview.widget.SortedListAdapterCallback;

import io.nordadex.stadroid.market.data.model.DepthRecord;

import kotlin.jvm.internal.Intrinsics;

public final class DepthDiffCallback extends SortedListAdapterCallback {
    /**
     * Held so compare can read the adapter's side, which is final and therefore fixed for this
     * callback.
     */
    public final DepthAdapter adapter;

    public DepthDiffCallback(DepthAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    // Asks are sorted by ascending price, bids by descending price
    @Override
    public final int compare(Object o1, Object o2) {
        DepthRecord first = (DepthRecord) o1;
        DepthRecord second = (DepthRecord) o2;
        Intrinsics.checkNotNullParameter(first, "o1");
        Intrinsics.checkNotNullParameter(second, "o2");
        if (Intrinsics.areEqual(adapter.side, "depth_asks")) {
            return first.getPrice().compareTo(second.getPrice());
        }
        return second.getPrice().compareTo(first.getPrice());
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        DepthRecord oldRecord = (DepthRecord) oldItem;
        DepthRecord newRecord = (DepthRecord) newItem;
        Intrinsics.checkNotNullParameter(oldRecord, "oldItem");
        Intrinsics.checkNotNullParameter(newRecord, "newItem");
        // Relies on DepthRecord equality, so a new amount at an existing price makes the record
        // differ and the row is rebound.
        return Intrinsics.areEqual(oldRecord, newRecord);
    }

    @Override
    public final boolean areItemsTheSame(Object item1, Object item2) {
        DepthRecord firstRecord = (DepthRecord) item1;
        DepthRecord secondRecord = (DepthRecord) item2;
        Intrinsics.checkNotNullParameter(firstRecord, "item1");
        Intrinsics.checkNotNullParameter(secondRecord, "item2");
        // Price alone identifies a row, so each price level appears at most once, and an update at
        // the same price replaces the row.
        return Intrinsics.areEqual(firstRecord.getPrice(), secondRecord.getPrice());
    }
}
