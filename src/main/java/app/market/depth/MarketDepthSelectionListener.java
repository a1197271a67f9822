/*
 * Handles a depth filter pick by storing the chosen string in the fragment view model's
 * depthFilter value and then updating the aggregation badge.
 */
package app.market.depth;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class MarketDepthSelectionListener extends Lambda implements Function1 {
    public final MarketDepthFragment fragment;

    @Override
    public final Object invoke(Object value) {
        String it = (String) value;
        Intrinsics.checkNotNullParameter(it, "it");
        MarketDepthFragment marketDepthFragment = this.fragment;
        int i = MarketDepthFragment.initialValue;
        // The filter is stored before the badge is updated on the next line, so the badge reflects
        // the new choice.
        marketDepthFragment.getViewModel().depthFilter.setValue(it);
        ((MarketDepthFragment)marketDepthFragment).updateAggregationBadge();
        return Unit.INSTANCE;
    }

    public MarketDepthSelectionListener(MarketDepthFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
