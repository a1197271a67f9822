/*
 * LiveData observer for the vertical trade screen whose constructor argument order picks its
 * behavior. (fragment, view) sets type 0, which refreshes the best price on each depth record
 * emission. (view, fragment) sets type 1, which redraws the fiat equivalent of the last price from
 * an emitted list. The equivalent is shown only when the quote symbol differs from the preferred
 * main fiat; it is converted with the list, clamped at zero and prefixed with the approximation
 * symbol.
 */
package trade;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.data.model.DepthRecord;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import app.ui3.TradeUtilsKt;

import java.math.BigDecimal;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import androidx.transition.TransitionManager;

public final class VerticalBestPriceObserver implements Observer {
    public final int type;
    public final View view;
    public final VerticalTradeFragment fragment;

    /**
     * View first selects the equivalent branch, type 1.
     */
    public VerticalBestPriceObserver(View view, VerticalTradeFragment verticalTradeFragment) {
        this.type = 1;
        this.view = view;
        this.fragment = verticalTradeFragment;
    }

    /**
     * Fragment first selects the best price refresh, type 0.
     */
    public VerticalBestPriceObserver(VerticalTradeFragment verticalTradeFragment, View view) {
        this.type = 0;
        this.fragment = verticalTradeFragment;
        this.view = view;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                VerticalTradeFragment tradeFragment = this.fragment;
                View root = this.view;
                // The record is not read; only the view is passed to updateBestPrice.
                DepthRecord record = (DepthRecord) obj;
                Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                Intrinsics.checkNotNullParameter(root, "$view");
                tradeFragment.updateBestPrice(root);
                return;
            }
            default: {
                View root = this.view;
                VerticalTradeFragment tradeFragment = this.fragment;
                List list = (List) obj;
                ConstraintLayout layout = (ConstraintLayout) root.findViewById(R.id.layout_best_price);
                // The delayed transition begins before the visibility and text change so both
                // animate on the layout's next pass.
                TransitionManager.beginDelayedTransition(layout, null);
                Currency quote = (Currency) tradeFragment.getViewModel().quoteCurrency.getValue();
                // A null quote currency compares as a null symbol, so the equivalent shows unless
                // the main fiat is also null.
                if (!Intrinsics.areEqual(quote != null ? quote.getSymbol() : null,
                        tradeFragment.getViewModel().preferences.getCryptocurrencyMainFiat())) {
                    View equivalentView = (MaterialTextView) root.findViewById(R.id.best_price_equivalent);
                    Intrinsics.checkNotNullExpressionValue(equivalentView, "view.best_price_equivalent");
                    equivalentView.setVisibility(View.VISIBLE);
                    MarketStatus status = (MarketStatus) tradeFragment.getViewModel().marketStatus.getValue();
                    // Conversion receives a null last price when there is no market status, and
                    // negative results clamp to zero. The text becomes approximation symbol,
                    // amount, a space, then the main fiat code.
                    String formatted = TradeUtilsKt.formatAmount((BigDecimal) kotlin.ranges.RangesKt.coerceAtLeast(TradeUtilsKt.convertBalance(
                            status != null ? status.getLast() : null,
                            (Currency) tradeFragment.getViewModel().quoteCurrency.getValue(),
                            tradeFragment.getViewModel().findCurrency(tradeFragment.getViewModel().preferences.getCryptocurrencyMainFiat()),
                            list), BigDecimal.ZERO),
                            tradeFragment.getViewModel().findCurrency(tradeFragment.getViewModel().preferences.getCryptocurrencyMainFiat()));
                    ((MaterialTextView) root.findViewById(R.id.best_price_equivalent))
                            .setText(tradeFragment.getString(R.string.approximation_symbol) + formatted + " "
                                    + tradeFragment.getViewModel().preferences.getCryptocurrencyMainFiat());
                } else {
                    // When the quote symbol equals the main fiat, the row is set GONE.
                    View equivalentView = (MaterialTextView) root.findViewById(R.id.best_price_equivalent);
                    Intrinsics.checkNotNullExpressionValue(equivalentView, "view.best_price_equivalent");
                    equivalentView.setVisibility(View.GONE);
                }
                return;
            }
        }
    }
}
