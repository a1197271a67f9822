/*
 * Stores the record passed to invoke as the selected ask or bid in the fragment's view model,
 * depending on the fragment's depthType. Any depthType other than "depth_asks" counts as bids, and
 * an unassigned depthType throws.
 */
package app.market.depth;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.market.data.model.DepthRecord;
import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class DepthSelectionHandler extends Lambda implements Function1 {

    public final MarketSingleDepthFragment fragment;

    public DepthSelectionHandler(MarketSingleDepthFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // The record is stored as received, so a null value is written as null to the chosen
        // selection.
        DepthRecord depth = (DepthRecord) value;
        String depthType = this.fragment.depthType;
        if (depthType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("depthType");
            throw null;
        } else {
            if (Intrinsics.areEqual(depthType, "depth_asks")) {
                this.fragment.getViewModel().selectedAsk.setValue(depth);
            } else {
                this.fragment.getViewModel().selectedBid.setValue(depth);
            }

            return Unit.INSTANCE;
        }
    }
}
