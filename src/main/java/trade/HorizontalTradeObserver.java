/*
 * LiveData observer for the horizontal trade screen that handles three kinds of change, chosen by
 * mode. Mode 0 fires on a depth record and, for limit orders, shows the view model's best buy
 * price with the quote symbol as a suggestion. Mode 1 fires on the order type and switches both
 * buy and sell price areas between manual inputs and market price labels, then recomputes both
 * estimates and the input hints. Any other mode fires on a BigDecimal and refreshes the sell
 * estimate, quote volume and sell percent seeker. Modes 0 and 2 read what they show from the view
 * model; only mode 1 uses the observed value.
 */
package trade;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.exbito.app.R;
import com.google.android.material.textview.MaterialTextView;

import io.nordadex.stadroid.market.data.model.DepthRecord;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import views.ViewUtils;
import app.ui3.TradeUtilsKt;

public final class HorizontalTradeObserver implements Observer {
    public final HorizontalTradeFragment fragment;
    public final View view;
    /**
     * The three-argument constructor takes the mode as given; the two-argument one fixes it to 1.
     */
    public final int mode;

    public HorizontalTradeObserver(HorizontalTradeFragment fragment, View view, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.view = view;
    }

    public HorizontalTradeObserver(View view, HorizontalTradeFragment fragment) {
        this.mode = 1;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        HorizontalTradeFragment horizontalTradeFragment = this.fragment;
        View view = this.view;
        switch (mode) {
            case 0: {
                DepthRecord it = (DepthRecord) obj;
                // Only limit orders get a suggestion; any other order type, or null, leaves the
                // suggestion text as it was.
                if (horizontalTradeFragment.getViewModel().orderType.getValue() == OrderType.Limit) {
                    Currency currency = (Currency) horizontalTradeFragment.getViewModel().quoteCurrency.getValue();
                    String symbol = currency != null ? currency.getSymbol() : null;
                    DepthRecord bestBuyRecord = horizontalTradeFragment.getViewModel().bestBuyRecord.getValue();
                    BigDecimal price = bestBuyRecord != null ? bestBuyRecord.getPrice() : null;
                    // No best price gives an empty string, a price with no symbol shows the bare
                    // price, otherwise e.g. "0.0125 BTC".
                    String formattedPrice = null;
                    if (price != null) {
                        formattedPrice = TradeUtilsKt.formatWithMarketStep(price, (Market) horizontalTradeFragment.getViewModel().market.getValue());
                    }
                    ((TextView) view.findViewById(R.id.buy_best_price_suggestion)).setText(formattedPrice == null ? "" : symbol == null ? formattedPrice : formattedPrice + " " + symbol);
                    return;
                }
                return;
            }
            case 1: {
                OrderType orderType = (OrderType) obj;
                // Only a market order switches to the market-price layout; a null type takes the
                // else branch.
                if (orderType == OrderType.Market) {
                    View bestSellMarketPrice = (MaterialTextView) view.findViewById(R.id.best_sell_market_price);
                    // The price inputs are made INVISIBLE, not GONE, so they still keep their space
                    // in the layout.
                    bestSellMarketPrice.setVisibility(View.VISIBLE);
                    View sellPriceInput = view.findViewById(R.id.input_sell_price);
                    sellPriceInput.setVisibility(View.INVISIBLE);
                    // Both sell and buy order prices take the last market price, or null when no
                    // market status has been loaded.
                    MutableLiveData<BigDecimal> sellOrderPrice = horizontalTradeFragment.getViewModel().sellOrderPrice;
                    MarketStatus value = (MarketStatus) horizontalTradeFragment.getViewModel().marketStatus.getValue();
                    sellOrderPrice.setValue(value != null ? value.getLast() : null);
                    MaterialTextView bestBuyMarketPrice = (MaterialTextView) view.findViewById(R.id.best_buy_market_price);
                    bestBuyMarketPrice.setVisibility(View.VISIBLE);
                    View buyPriceInput = view.findViewById(R.id.input_buy_price);
                    buyPriceInput.setVisibility(View.INVISIBLE);
                    MutableLiveData<BigDecimal> buyOrderPrice = horizontalTradeFragment.getViewModel().buyOrderPrice;
                    MarketStatus value2 = (MarketStatus) horizontalTradeFragment.getViewModel().marketStatus.getValue();
                    buyOrderPrice.setValue(value2 != null ? value2.getLast() : null);
                    TextView sellPriceLabel = (TextView) view.findViewById(R.id.label_sell_price);
                    // Market mode clears every compound drawable from both price labels, removing
                    // the help icon the other branch sets.
                    sellPriceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    TextView buyPriceLabel = (TextView) view.findViewById(R.id.label_buy_price);
                    buyPriceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    // The help icon goes on the side the text starts from
                    if (ViewUtils.isRtl(horizontalTradeFragment.requireContext())) {
                        TextView sellPriceLabel = (TextView) view.findViewById(R.id.label_sell_price);
                        sellPriceLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_question_mark, 0, 0, 0);
                        TextView buyPriceLabel = (TextView) view.findViewById(R.id.label_buy_price);
                        buyPriceLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_question_mark, 0, 0, 0);
                    } else {
                        TextView sellPriceLabel = (TextView) view.findViewById(R.id.label_sell_price);
                        sellPriceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_question_mark_2, 0);
                        TextView buyPriceLabel = (TextView) view.findViewById(R.id.label_buy_price);
                        buyPriceLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_question_mark_2, 0);
                    }
                }
                // Runs after either branch, so both estimates and the input hints always follow
                // the new order type.
                horizontalTradeFragment.applyOrderEstimate(OrderSide.Sell, false);
                horizontalTradeFragment.applyOrderEstimate(OrderSide.Buy, false);
                horizontalTradeFragment.updateInputHints(view);
                return;
            }
            // The sell estimate is recomputed only once a base currency is loaded, but quote
            // volume and the sell percent seeker update on every change.
            default: {
                BigDecimal bigDecimal = (BigDecimal) obj;
                if (horizontalTradeFragment.getViewModel().baseCurrency.getValue() != null) {
                    horizontalTradeFragment.applyOrderEstimate(OrderSide.Sell, false);
                }
                horizontalTradeFragment.updateQuoteVolume(view);
                horizontalTradeFragment.updatePercentSeeker(OrderSide.Sell, view);
                return;
            }
        }
    }
}
