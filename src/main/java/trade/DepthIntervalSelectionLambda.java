/*
 * Handles a choice from the depth-interval picker in the vertical trade screen. The chosen display
 * name is looked up in depthIntervalNames, and the entry at the same index in depthIntervals is
 * stored as the view model's depthInterval, so the two lists must stay parallel. The icon next to
 * the picker then gets a badge whenever the stored interval reads as anything other than the
 * show-all label.
 */
package trade;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.market.depth.ReadableDistanceKt;

import com.exbito.app.R;

import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DepthIntervalSelectionLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final List<String> $depthIntervalNames;
    public final List<String> $depthIntervals;
    public final VerticalTradeFragment $fragment;
    public final View $view;

    public DepthIntervalSelectionLambda(List<String> depthIntervalNames, VerticalTradeFragment verticalTradeFragment, List<String> depthIntervals, View view) {
        super(1);
        this.$depthIntervalNames = depthIntervalNames;
        this.$fragment = verticalTradeFragment;
        this.$depthIntervals = depthIntervals;
        this.$view = view;
    }

    @Override
    public final Unit invoke(String obj) {
        String name = (String) obj;
        // indexOf returns -1 for a name that is not in the list, and the get below then throws an
        // IndexOutOfBoundsException.
        int index = this.$depthIntervalNames.indexOf(name);
        this.$fragment.getViewModel().depthInterval.setValue(this.$depthIntervals.get(index));
        VerticalTradeFragment verticalTradeFragment = this.$fragment;
        View view = this.$view;
        String interval = (String) verticalTradeFragment.getViewModel().depthInterval.getValue();
        Context requireContext = this.$fragment.requireContext();
        // The readable form of the interval, using the show-all string as its fallback text, is
        // compared with the show-all string itself; a match removes the badge.
        if (!Objects.equals(ReadableDistanceKt.toReadableDistance(interval, requireContext, this.$fragment.getString(R.string.show_all)), this.$fragment.getString(R.string.show_all))) {
            ImageView imageView = (ImageView) view.findViewById(R.id.depth_interval_icon);
            verticalTradeFragment.attachSpinnerBadge(imageView);
        } else {
            ImageView imageView = (ImageView) view.findViewById(R.id.depth_interval_icon);
            verticalTradeFragment.detachSpinnerBadge(imageView);
        }
        return Unit.INSTANCE;
    }
}
