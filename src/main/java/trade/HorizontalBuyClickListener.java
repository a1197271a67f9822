/*
 * Click listener for the horizontal trade screen, with classId choosing the action. With 0 it
 * submits a buy order through the fragment, passing the view captured at construction. With any
 * other value, and only when the order type is Limit, it builds a two-line message with the
 * minimum and maximum price. Each price is formatted with the market's step and followed by the
 * quote coin name, and the message is shown as a tooltip on the sell price label of the parent
 * TradeFragment.
 */
package trade;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.exbito.app.R;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import kotlin.Pair;
import views.ViewUtils;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;

public final class HorizontalBuyClickListener implements View.OnClickListener {
    public final int classId;
    public final HorizontalTradeFragment fragment;
    /**
     * Root view captured at construction; the clicked view that onClick receives is not used.
     */
    public final View view;

    public HorizontalBuyClickListener(HorizontalTradeFragment horizontalTradeFragment, View view, int classId) {
        this.classId = classId;
        this.fragment = horizontalTradeFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0: {
                this.fragment.submitOrder(OrderSide.Buy, this.view);
                return;
            }
            default: {
                HorizontalTradeFragment horizontalFragment = this.fragment;
                View rootView = this.view;
                OrderType orderType = (OrderType) horizontalFragment.getViewModel().orderType.getValue();
                OrderType limit = OrderType.Limit;
                // Market and other order types do nothing on this click.
                if (orderType == limit) {
                    // Any exception while reading the limits or formatting the message is caught,
                    // and the click then has no effect.
                    try {
                        // The limits come from getPriceLimits for OrderSide.Sell; first is the
                        // minimum and second is the maximum.
                        Pair priceLimits = horizontalFragment.getPriceLimits(OrderSide.Sell);
                        Currency currency = (Currency) horizontalFragment.getViewModel().quoteCurrency.getValue();
                        String coinName = null;
                        if (currency != null) {
                            String symbol = currency.getSymbol();
                            if (symbol != null) {
                                // coinName stays null while the quote currency or its symbol is
                                // not available.
                                coinName = CoinUtilsKt.getCoinName(symbol, horizontalFragment.requireContext());
                            }
                        }
                        String message = new StringBuffer().append(horizontalFragment.getString(R.string.min_price)).append(" ").append(TradeUtilsKt.formatWithMarketStep((BigDecimal) priceLimits.getFirst(), (Market) horizontalFragment.getViewModel().market.getValue())).append(" ").append(coinName).append(" \n").append(horizontalFragment.getString(R.string.max_price)).append(" ").append(TradeUtilsKt.formatWithMarketStep((BigDecimal) priceLimits.getSecond(), (Market) horizontalFragment.getViewModel().market.getValue())).append(" ").append(coinName).toString();
                        Context requireContext = horizontalFragment.requireContext();
                        // In right-to-left layouts the tooltip aligns to START, otherwise to END.
                        int gravity = ViewUtils.isRtl(requireContext) ? Gravity.START : Gravity.END;
                        Fragment parentFragment = horizontalFragment.getParentFragment();
                        // No tooltip is shown when this fragment is not hosted inside a
                        // TradeFragment.
                        TradeFragment tradeFragment = parentFragment instanceof TradeFragment ? (TradeFragment) parentFragment : null;
                        if (tradeFragment != null) {
                            tradeFragment.showVerificationTooltip((TextView) rootView.findViewById(R.id.label_sell_price), message, gravity);
                        }
                    } catch (Exception ignored) {
                    }
                }
                return;
            }
        }
    }
}
