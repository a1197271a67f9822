/*
 * Handles a depth interval picked by its display name. It maps the name back to the interval value
 * at the same index, stores that value in the fragment's view model and refreshes the interval
 * badge. depthIntervalNames and depthIntervals must be parallel lists of the same order.
 */
package app.market.depth;

import kotlin.jvm.internal.Lambda;

import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class DepthIntervalSelectedListener extends Lambda<Unit> implements Function1<String, Unit> {
    public final List<String> depthIntervalNames;
    public final MarketDepthFragment fragment;

    public final List<String> depthIntervals;

    @Override
    public final Unit invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The name is looked up by equality. If it is not in the list, indexOf gives -1 and the
        // get below throws.
        int selectedIndex = ((ArrayList) this.depthIntervalNames).indexOf(it);
        MarketDepthFragment marketDepthFragment = this.fragment;
        List<String> list = this.depthIntervals;
        // The badge refresh comes after this line so that it sees the newly set interval.
        marketDepthFragment.getViewModel().depthInterval.setValue(list.get(selectedIndex));
        MarketDepthFragment.Companion.refreshIntervalBadge((MarketDepthFragment)marketDepthFragment);
        return Unit.INSTANCE;
    }

    public DepthIntervalSelectedListener(List<String> depthIntervalNames, MarketDepthFragment fragment, List<String> depthIntervals) {
        super(1);
        this.depthIntervalNames = depthIntervalNames;
        this.fragment = fragment;
        this.depthIntervals = depthIntervals;
    }
}
