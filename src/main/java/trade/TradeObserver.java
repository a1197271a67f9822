/*
 * LiveData observer for the horizontal trade screen, split by type. Type 0 shows the best sell
 * depth price as a suggestion while the Limit order type is selected. Any other value recomputes
 * the buy estimate, base volume and percent seeker. In both branches the emitted value only
 * triggers the update, and current values are read from the view model.
 */
package trade;

import android.view.View;
import android.widget.TextView;

import com.exbito.app.R;

import io.nordadex.stadroid.market.data.model.DepthRecord;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import app.ui3.TradeUtilsKt;

import androidx.lifecycle.Observer;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class TradeObserver implements Observer {
    public final int type;
    public final HorizontalTradeFragment fragment;
    public final View view;

    public TradeObserver(HorizontalTradeFragment horizontalTradeFragment, View view, int i) {
        this.type = i;
        this.fragment = horizontalTradeFragment;
        this.view = view;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                HorizontalTradeFragment tradeFragment = this.fragment;
                View root = this.view;
                // The emitted record is not read; the suggestion is rebuilt from bestSellDepth in
                // the view model.
                DepthRecord record = (DepthRecord) obj;
                Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                Intrinsics.checkNotNullParameter(root, "$view");
                // For any order type other than Limit, the label keeps its previous text.
                if (tradeFragment.getViewModel().orderType.getValue() == OrderType.Limit) {
                    Currency quote = (Currency) tradeFragment.getViewModel().quoteCurrency.getValue();
                    String formattedPrice = null;
                    String symbol = quote != null ? quote.getSymbol() : null;
                    DepthRecord best = tradeFragment.getViewModel().bestSellDepth.getValue();
                    // A missing best sell depth or price leaves formattedPrice null, and the
                    // label is then cleared. Without a quote the price is shown without a
                    // symbol.
                    if (best != null) {
                        BigDecimal price = best.getPrice();
                        if (price != null) {
                            // Formatting uses the market's step, and a null market is passed
                            // through as is. With both price and symbol present, the label reads
                            // the formatted price, a space, then the symbol.
                            formattedPrice = TradeUtilsKt.formatWithMarketStep(price, (Market) tradeFragment.getViewModel().market.getValue());
                        }
                    }
                    ((TextView) root.findViewById(R.id.sell_best_price_suggestion)).setText(formattedPrice == null ? "" : symbol == null ? formattedPrice : formattedPrice + " " + symbol);
                }
                return;
            }
            default: {
                HorizontalTradeFragment tradeFragment = this.fragment;
                View root = this.view;
                BigDecimal price = (BigDecimal) obj;
                Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                Intrinsics.checkNotNullParameter(root, "$view");
                // The buy estimate is recomputed only once the base currency is known, while
                // volume and percent seeker update on every emission.
                if (tradeFragment.getViewModel().baseCurrency.getValue() != null) {
                    tradeFragment.applyOrderEstimate(OrderSide.Buy, false);
                }
                tradeFragment.updateBaseVolume(root);
                tradeFragment.updatePercentSeeker(OrderSide.Buy, root);
                return;
            }
        }
    }
}
