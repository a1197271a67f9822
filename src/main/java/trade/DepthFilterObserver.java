/*
 * Reacts to the selected depth filter label by showing or hiding the bid and ask placeholders and
 * tinting the filter button. The incoming string is compared with the localized show all, buy
 * orders and sell orders strings. Show all shows both panes with no icon tint. Buy orders keeps
 * only bids, tinted with the success color, and sell orders keeps only asks, tinted with the fail
 * color. A value matching none of the three leaves every view untouched.
 */
package trade;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class DepthFilterObserver implements Observer {
    public final View view;
    public final Fragment fragment;
    public final MarketSingleDepthFragment asksList;
    public final MarketSingleDepthFragment bidsList;

    public DepthFilterObserver(View view, Fragment verticalTradeFragment, MarketSingleDepthFragment marketSingleDepthFragment, MarketSingleDepthFragment marketSingleDepthFragment2) {
        this.view = view;
        this.fragment = verticalTradeFragment;
        this.asksList = marketSingleDepthFragment;
        this.bidsList = marketSingleDepthFragment2;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        View root = this.view;
        Fragment tradeFragment = this.fragment;
        MarketSingleDepthFragment asks = this.asksList;
        MarketSingleDepthFragment bids = this.bidsList;
        // The emitted value must be a String or null; any other type fails this cast with
        // ClassCastException.
        String filter = (String) obj;
        Intrinsics.checkNotNullParameter(root, "$view");
        Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
        Intrinsics.checkNotNullParameter(asks, "$asksList");
        Intrinsics.checkNotNullParameter(bids, "$bidsList");
        View bidsView = (FrameLayout) root.findViewById(R.id.bids_depth_placeholder);
        View asksView = (FrameLayout) root.findViewById(R.id.asks_depth_placeholder);
        // Matching is against translated resource text, so a value matches only when it equals the
        // current locale's text for that resource.
        if (Intrinsics.areEqual(filter, tradeFragment.getString(R.string.show_all))) {
            ((MaterialButton) root.findViewById(R.id.depth_type_filter)).setIconTint(null);
            Intrinsics.checkNotNullExpressionValue(bidsView, "bidsView");
            bidsView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(asksView, "asksView");
            asksView.setVisibility(View.VISIBLE);
            // Both placeholders are invalidated and both depth lists refreshed in every matching
            // branch, including for a pane just hidden.
            bidsView.invalidate();
            asksView.invalidate();
            asks.refresh();
            bids.refresh();
        } else if (Intrinsics.areEqual(filter, tradeFragment.getString(R.string.buy_orders))) {
            ((MaterialButton) root.findViewById(R.id.depth_type_filter)).setIconTintMode(PorterDuff.Mode.SRC_ATOP);
            ((MaterialButton) root.findViewById(R.id.depth_type_filter))
                    .setIconTint(ColorStateList.valueOf(ContextCompat.getColor(tradeFragment.requireContext(), R.color.text_success)));
            Intrinsics.checkNotNullExpressionValue(bidsView, "bidsView");
            bidsView.setVisibility(View.VISIBLE);
            Intrinsics.checkNotNullExpressionValue(asksView, "asksView");
            // GONE, unlike INVISIBLE, takes the asks placeholder out of layout measurement.
            asksView.setVisibility(View.GONE);
            bidsView.invalidate();
            asksView.invalidate();
            asks.refresh();
            bids.refresh();
        } else if (Intrinsics.areEqual(filter, tradeFragment.getString(R.string.sell_orders))) {
            ((MaterialButton) root.findViewById(R.id.depth_type_filter)).setIconTintMode(PorterDuff.Mode.SRC_ATOP);
            ((MaterialButton) root.findViewById(R.id.depth_type_filter))
                    .setIconTint(ColorStateList.valueOf(ContextCompat.getColor(tradeFragment.requireContext(), R.color.text_fail)));
            Intrinsics.checkNotNullExpressionValue(bidsView, "bidsView");
            // Mirror of the buy case: bids set GONE, asks shown.
            bidsView.setVisibility(View.GONE);
            Intrinsics.checkNotNullExpressionValue(asksView, "asksView");
            asksView.setVisibility(View.VISIBLE);
            bidsView.invalidate();
            asksView.invalidate();
            asks.refresh();
            bids.refresh();
        }
    }
}
