/*
 * Runs when a market dialog is dismissed. It hands the fragment's current selectedInterval to the
 * onItemSelected callback, then applies that interval to the chart through
 * MarketFragment.applyChartInterval.
 */
package app.market.coroutines;

import android.content.DialogInterface;

import io.nordadex.stadroid.market.presentation.MarketFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class MarketDismissListener implements DialogInterface.OnDismissListener {
    public final Function1 onItemSelected;
    public final MarketFragment fragment;

    public MarketDismissListener(Function1 function1, MarketFragment marketFragment) {
        this.onItemSelected = function1;
        this.fragment = marketFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function1 function1 = this.onItemSelected;
        MarketFragment marketFragment = this.fragment;
        Intrinsics.checkNotNullParameter(function1, "$onItemSelected");
        Intrinsics.checkNotNullParameter(marketFragment, "this$0");
        // selectedInterval is read at dismiss time. A value set by a click just before the
        // dismiss, as MarketSnackClickHandler kind 0 does, is what both the callback and the chart
        // receive.
        function1.invoke(marketFragment.selectedInterval);
        MarketFragment.applyChartInterval(marketFragment);
    }
}
