package app.market.depth;

import androidx.recyclerview.widget.m0_2;

import io.nordadex.stadroid.market.data.model.DepthRecord;

import py.b0_2;

/**
 * depthType is final in the adapter, so the sort direction cannot change while the list exists.
 */
public final class DepthSortCallback extends m0_2<DepthRecord> {
    public final MarketSingleDepthAdapter adapter;

    @Override
    public final int compare(DepthRecord o1, DepthRecord o2) {
        b0_2.h(o1, "o1");
        b0_2.h(o2, "o2");
        // asks ascending by price, bids descending
        return b0_2.b(this.adapter.depthType, "depth_asks") ? o1.getPrice().compareTo(o2.getPrice()) : o2.getPrice().compareTo(o1.getPrice());
    }

    @Override
    public final boolean e(DepthRecord oldItem, DepthRecord newItem) {
        b0_2.h(oldItem, "oldItem");
        b0_2.h(newItem, "newItem");
        return b0_2.b(oldItem, newItem);
    }

    @Override
    public final boolean f(DepthRecord item1, DepthRecord item2) {
        b0_2.h(item1, "item1");
        b0_2.h(item2, "item2");
        // Only the prices are compared here; amount plays no part in this check.
        return b0_2.b(item1.getPrice(), item2.getPrice());
    }

    public DepthSortCallback(MarketSingleDepthAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }
}
