/*
 * Click listener for the sell side of the horizontal trade screen, with classId choosing the
 * action. With 0 it submits a sell order through the fragment, using the view captured at
 * construction. With any other value, and for every order type, it shows a tooltip on the sell
 * amount label of the parent TradeFragment. The tooltip lists the minimum and maximum amount from
 * getAmountLimits for the sell side, both formatted for the base currency.
 */
package trade;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.exbito.app.R;

import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;

import kotlin.Pair;
import app.banking.ui.StringUtilsKt;
import views.ViewUtils;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;

public final class HorizontalSellClickListener implements View.OnClickListener {
    public final int classId;
    public final HorizontalTradeFragment fragment;
    /**
     * Root view captured at construction; onClick ignores the view it is passed.
     */
    public final View view;

    public HorizontalSellClickListener(HorizontalTradeFragment horizontalTradeFragment, View view, int classId) {
        this.classId = classId;
        this.fragment = horizontalTradeFragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0: {
                this.fragment.submitOrder(OrderSide.Sell, this.view);
                return;
            }
            default: {
                HorizontalTradeFragment horizontalFragment = this.fragment;
                View rootView = this.view;
                // Any exception while fetching the limits or formatting the message is swallowed,
                // and the click then has no effect.
                try {
                    // First is the minimum amount and second is the maximum.
                    Pair amountLimits = horizontalFragment.getAmountLimits(OrderSide.Sell);
                    Currency currency = (Currency) horizontalFragment.getViewModel().baseCurrency.getValue();
                    String coinName = null;
                    if (currency != null) {
                        String symbol = currency.getSymbol();
                        if (symbol != null) {
                            // coinName stays null until the base currency and its symbol are
                            // available.
                            coinName = CoinUtilsKt.getCoinName(symbol, horizontalFragment.requireContext());
                        }
                    }
                    // The base currency is read again here and passed to formatAmount for both
                    // limits.
                    Currency amountCurrency = (Currency) horizontalFragment.getViewModel().baseCurrency.getValue();
                    // Two lines: min amount label, lower limit and coin, then max amount label,
                    // upper limit and coin. Each limit goes through formatAmount and then
                    // stripTrailingZeros.
                    String message = new StringBuffer().append(horizontalFragment.getString(R.string.min_amount)).append(" ").append(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount((BigDecimal) amountLimits.getFirst(), amountCurrency))).append(" ").append(coinName).append(" \n").append(horizontalFragment.getString(R.string.max_amount)).append(" ").append(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount((BigDecimal) amountLimits.getSecond(), amountCurrency))).append(" ").append(coinName).toString();
                    Context requireContext = horizontalFragment.requireContext();
                    // START alignment in right-to-left layouts, END otherwise.
                    int gravity = ViewUtils.isRtl(requireContext) ? Gravity.START : Gravity.END;
                    Fragment parentFragment = horizontalFragment.getParentFragment();
                    // If the parent is not a TradeFragment, no tooltip is shown.
                    TradeFragment tradeFragment = parentFragment instanceof TradeFragment ? (TradeFragment) parentFragment : null;
                    if (tradeFragment != null) {
                        tradeFragment.showVerificationTooltip((TextView) rootView.findViewById(R.id.label_sell_amount), message, gravity);
                    }
                } catch (Exception ignored) {
                }
                return;
            }
        }
    }
}
