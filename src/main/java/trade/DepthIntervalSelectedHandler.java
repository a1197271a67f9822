/*
 * Handles a depth-interval choice made from a list of display names on the horizontal trade
 * screen. The chosen name is looked up in the names list, and the entry at the same position in
 * the intervals list is stored in the view model's depthInterval. A badge drawable on the interval
 * icon is then attached or detached to reflect the stored value. The two lists are used as
 * parallel lists, so they must share order and length.
 */
package trade;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.badge.BadgeUtils;
import com.google.android.material.badge.BadgeDrawable;

import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

public final class DepthIntervalSelectedHandler extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Names shown for selection. Position i here matches position i in $depthIntervals.
     */
    public final List<String> $depthIntervalNames;
    public final HorizontalTradeFragment this$0;
    public final List<String> $depthIntervals;
    /**
     * Layout root searched for the depth_interval_icon image each time a choice is handled.
     */
    public final View $view;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String o) {
        String name = (String) o;
        Intrinsics.checkNotNullParameter(name, "it");
        // indexOf returns -1 for a name that is not in the list, and get(-1) then throws. The
        // argument must therefore come from this list. With duplicate names, the first match wins.
        int index = this.$depthIntervalNames.indexOf(name);
        HorizontalTradeFragment horizontalTradeFragment = this.this$0;
        horizontalTradeFragment.getViewModel().depthInterval.setValue(this.$depthIntervals.get(index));
        HorizontalTradeFragment fragment = this.this$0;
        View view = this.$view;
        // The value is read back from the LiveData after setValue rather than taken from the list,
        // so the badge reflects what the view model holds.
        String interval = (String) fragment.getViewModel().depthInterval.getValue();
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The badge marks a selection other than "show all". It is attached unless the stored
        // value, passed through toReadableDistance with the show-all label, equals that label. In that case it
        // is detached.
        if (!Intrinsics.areEqual(app.market.depth.ReadableDistanceKt.toReadableDistance(interval, requireContext, fragment.getString(com.exbito.app.R.string.show_all)), fragment.getString(com.exbito.app.R.string.show_all))) {
            ImageView imageView = (ImageView) view.findViewById(com.exbito.app.R.id.depth_interval_icon);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.depth_interval_icon");
            // Badge errors are logged through Timber and swallowed. By this point depthInterval
            // has already been updated, so a failed attach leaves the new selection in place.
            try {
                BadgeUtils.attachBadgeDrawable((BadgeDrawable) fragment.tooltipBuilder.getValue(), imageView);
            } catch (Exception e) {
                Timber.e(e, "SentryLog: HorizontalTradeFragment.attachSpinnerItemSelectedBadge");
            }
        } else {
            ImageView imageView = (ImageView) view.findViewById(com.exbito.app.R.id.depth_interval_icon);
            Intrinsics.checkNotNullExpressionValue(imageView, "view.depth_interval_icon");
            // Detaching uses the same drawable from tooltipBuilder as attaching, so both branches
            // act on one shared badge instance.
            try {
                BadgeUtils.detachBadgeDrawable((BadgeDrawable) fragment.tooltipBuilder.getValue(), imageView);
            } catch (Exception e2) {
                Timber.e(e2, "SentryLog: HorizontalTradeFragment.detachSpinnerItemSelectedBadge");
            }
        }
        return Unit.INSTANCE;
    }

    public DepthIntervalSelectedHandler(List<String> depthIntervalNames, HorizontalTradeFragment horizontalTradeFragment, List<String> depthIntervals, View view) {
        super(1);
        this.$depthIntervalNames = depthIntervalNames;
        this.this$0 = horizontalTradeFragment;
        this.$depthIntervals = depthIntervals;
        this.$view = view;
    }
}
