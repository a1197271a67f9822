/*
 * Watches the selected market and, each time it changes, resets the depth interval to "0". It then
 * builds display names for the market's depth intervals and attaches a FilterClickListener with
 * the parallel value and name lists to the interval control. Finally it marks the fragment's next
 * load as first and records the market in lastMarket, which later calls compare against.
 */
package app.market.depth;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Ref.ObjectRef;

import com.exbito.app.R;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class MarketObserver implements Observer {
    /**
     * Mutable holder for the last market handled. It starts empty, so the first emission always
     * rebuilds.
     */
    public final ObjectRef lastMarket;
    public final MarketDepthFragment fragment;
    public final View view;

    public MarketObserver(ObjectRef lastMarket, MarketDepthFragment fragment, View view) {
        this.lastMarket = lastMarket;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        final Market value = (Market) obj;
        int i = MarketDepthFragment.initialValue;
        Intrinsics.checkNotNullParameter(lastMarket, "$lastMarket");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        // Only rebuild the interval picker when the market actually changes
        if (lastMarket.element == null || !Intrinsics.areEqual(
                lastMarket.element, value)) {
            // Resets to "0" before the new market's intervals are offered, so a choice made for
            // the old market does not carry over.
            fragment.getViewModel().depthInterval.setValue("0");
            // A null market gives null value and name lists, and the click listener is then built
            // with nulls.
            List<String> depthIntervals = value != null ?
                    value.getDepthIntervalList() : null;
            List<String> depthIntervalNames = null;
            if (depthIntervals != null) {
                List<String> intervals = depthIntervals;
                // Pre-sizes the list to the number of intervals, or 10 when the size is not known.
                // Names keep the order of the intervals, which the selection listener depends on.
                depthIntervalNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(intervals, 10));
                for (String interval : intervals) {
                    Context requireContext = this.fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext,
                            "requireContext()");
                    // Each interval is converted to a readable label, with the show_all text
                    // passed as the label to use for showing every level.
                    depthIntervalNames.add(ReadableDistanceKt.toReadableDistance(interval, requireContext,
                            this.fragment.getString(R.string.show_all)));
                }
            }
            
            ((LinearLayout) this.view.findViewById(
                    R.id.depth_interval)).setOnClickListener(
                    new FilterClickListener(this.fragment, depthIntervalNames, depthIntervals));
                    
            // Set whenever the market changes, so the fragment can treat the next depth data as a
            // fresh load.
            this.fragment.firstLoad = true;
            this.lastMarket.element = value;
        }
    }
}
