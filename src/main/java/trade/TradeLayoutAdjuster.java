/*
 * Sizes the trade fragment's container frame to the window height left after the navigation bar,
 * the orders panel and the container's own top offset, never going below 680 dp. It then resets
 * the depth interval selection to the show-all label. Any exception during this work is logged and
 * swallowed, and the selection is then not reset.
 */
package trade;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import app.util.AppHelpers;

import io.nordadex.stadroid.market.presentation.trade.TradeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dimens.DimensionsKt;

public final class TradeLayoutAdjuster extends Lambda implements Function1 {
    public final TradeFragment this$0;
    public final View $view;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "<anonymous parameter 0>");
        try {
            // Lower bound for the container height: 680 dp converted to pixels for this fragment's
            // display.
            int dpToPx = DimensionsKt.dpToPx(this.this$0, 680);
            // getLocationInWindow fills x and y into this array; only y, at index 1, is used
            // below.
            int[] iArr = {0, 0};
            ((FrameLayout) this.$view.findViewById(com.exbito.app.R.id.container)).getLocationInWindow(iArr);
            int bottom = this.this$0.requireActivity().getWindow().getDecorView().getBottom();
            // If there is no navigation bar background view, its height counts as 0. Example:
            // decor bottom 2400, bar 120, orders panel 600, container top 300 leave 1380 px; if
            // 680 dp converts to 1785 px, the height becomes 1785.
            View findViewById = this.this$0.requireActivity().getWindow().getDecorView().findViewById(android.R.id.navigationBarBackground);
            // Space left below the container once the navigation bar and the orders panel are taken off
            int i = bottom - (findViewById != null ? findViewById.getHeight() : 0)
                    - ((FragmentContainerView) this.$view.findViewById(com.exbito.app.R.id.orders_container)).getHeight()
                    - iArr[1];
            ((FrameLayout) this.$view.findViewById(com.exbito.app.R.id.container)).getLayoutParams().height = Math.max(i, dpToPx);
            TradeFragment tradeFragment = this.this$0;
            // This line is reached only when the resize completed without throwing.
            tradeFragment.getViewModel().depthIntervalSelection.setValue(this.this$0.getString(com.exbito.app.R.string.show_all));
        } catch (Exception ex) {
            AppHelpers.logExceptionToSentry(ex);
        }
        return Unit.INSTANCE;
    }

    public TradeLayoutAdjuster(TradeFragment tradeFragment, View view) {
        super(1);
        this.this$0 = tradeFragment;
        this.$view = view;
    }
}
