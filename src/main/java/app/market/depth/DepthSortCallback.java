/*
 * Orders and diffs the depth records held in a MarketSingleDepthAdapter's SortedList, and forwards
 * change events from that list to the same adapter.
 */
package app.market.depth;

import androidx.recyclerview.widget.SortedListAdapterCallback;

import io.nordadex.stadroid.market.data.model.DepthRecord;

import kotlin.jvm.internal.Intrinsics;

public final class DepthSortCallback extends SortedListAdapterCallback<DepthRecord> {
    public final MarketSingleDepthAdapter adapter;

    @Override
    public final int compare(DepthRecord o1, DepthRecord o2) {
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        // asks ascending by price, bids descending
        return Intrinsics.areEqual(this.adapter.depthType, "depth_asks") ? o1.getPrice().compareTo(o2.getPrice()) : o2.getPrice().compareTo(o1.getPrice());
    }

    @Override
    public final boolean areContentsTheSame(DepthRecord oldItem, DepthRecord newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Contents are compared with DepthRecord equals, so a row is rebound only when equals
        // reports a difference.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(DepthRecord item1, DepthRecord item2) {
        Intrinsics.checkNotNullParameter(item1, "item1");
        Intrinsics.checkNotNullParameter(item2, "item2");
        // Identity is the price level alone. Two records at one price count as the same row, so an
        // update at that price replaces the row instead of adding another.
        return Intrinsics.areEqual(item1.getPrice(), item2.getPrice());
    }

    /**
     * Passing the adapter to super sends the list's change notifications to the same adapter whose
     * depthType picks the sort direction.
     */
    public DepthSortCallback(MarketSingleDepthAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }
}
