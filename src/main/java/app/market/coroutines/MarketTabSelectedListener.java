/*
 * Reacts to chart tab selection. A tab whose text equals the line chart label turns on line chart
 * mode in the view model. Any other tab's tag becomes the selected interval, which is then applied
 * to the chart.
 */
package app.market.coroutines;

import com.exbito.app.R;
import com.google.android.material.tabs.TabLayout;

import io.nordadex.stadroid.market.presentation.MarketFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarketTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MarketFragment this$0;

    public MarketTabSelectedListener(MarketFragment marketFragment) {
        this.this$0 = marketFragment;
    }

    /**
     * Does nothing.
     */
    @Override
    public final void a(TabLayout.Tab tab) {
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        // The comparison uses the current localized label. A null tab compares as null and takes
        // the interval branch.
        if (Intrinsics.areEqual(tab != null ? tab.getText() : null, this.this$0.getText(R.string.line_chart))) {
            // Only set to true here; this listener never sets it back to false.
            this.this$0.getViewModel().lineChartSelected.setValue(Boolean.TRUE);
        } else {
            MarketFragment marketFragment = this.this$0;
            // A tab without a tag yields the string "null" as the interval.
            marketFragment.selectedInterval = String.valueOf(tab != null ? tab.getTag() : null);
            MarketFragment.applyChartInterval(this.this$0);
        }
    }

    /**
     * Does nothing.
     */
    @Override
    public final void c(TabLayout.Tab tab) {
    }
}
