/*
 * Defers chart sizing. On the first layout change it removes itself and registers a
 * ChartGlobalLayoutListener on the chart container's view tree observer, which sizes the chart
 * after the next global layout.
 */
package app.market.coroutines;

import android.view.View;
import android.widget.FrameLayout;

import com.exbito.app.R;

import io.nordadex.stadroid.market.presentation.MarketFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ChartLayoutChangeListener implements View.OnLayoutChangeListener {
    public final View $view;
    public final MarketFragment $fragment;

    public ChartLayoutChangeListener(View view, MarketFragment marketFragment) {
        this.$view = view;
        this.$fragment = marketFragment;
    }

    @Override
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing itself before registering means later layout changes don't stack more global
        // layout listeners on the chart container.
        view.removeOnLayoutChangeListener(this);
        ((FrameLayout) this.$view.findViewById(R.id.chart_container)).getViewTreeObserver().addOnGlobalLayoutListener(new ChartGlobalLayoutListener(this.$fragment, this.$view));
    }
}
