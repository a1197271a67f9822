/*
 * Sizes the market chart container after layout has settled, then unregisters itself so it runs
 * once per registration. On the first pass it measures the height and stores it in the fragment's
 * chartHeight. Later passes reuse that stored value without measuring again.
 */
package app.market.coroutines;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.exbito.app.R;
import com.google.android.material.tabs.TabLayout;

import io.nordadex.stadroid.market.presentation.MarketFragment;

public final class ChartGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MarketFragment $fragment;
    public final View $view;

    public ChartGlobalLayoutListener(MarketFragment marketFragment, View view) {
        this.$fragment = marketFragment;
        this.$view = view;
    }

    // Sizes the chart to fill the space between the chart tabs and the order section, caching the height.
    @Override
    public final void onGlobalLayout() {
        // A chartHeight of zero is treated as not yet measured. A measured height of exactly zero
        // is therefore measured again on the next registration.
        if (this.$fragment.chartHeight == 0) {
            // getLocationInWindow fills this array with x and y; only y is used below.
            int[] iArr = {0, 0};
            ((TabLayout) this.$view.findViewById(R.id.chart_tabs)).getLocationInWindow(iArr);
            // The height is the order section's top, minus the chart tabs' window y, minus the
            // market tabs' height. For example, a top of 1200, a tabs y of 400 and market tabs 100
            // high give 700.
            int top = (((LinearLayout) this.$view.findViewById(R.id.new_order_section)).getTop() - iArr[1]) - ((TabLayout) this.$view.findViewById(R.id.market_tabs)).getHeight();
            ((FrameLayout) this.$view.findViewById(R.id.chart_container)).getLayoutParams().height = top;
            this.$fragment.chartHeight = top;
        } else {
            ((FrameLayout) this.$view.findViewById(R.id.chart_container)).getLayoutParams().height = this.$fragment.chartHeight;
        }
        ((FrameLayout) this.$view.findViewById(R.id.chart_container)).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
