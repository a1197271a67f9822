/*
 * Click listener for the horizontal trade form's sell side, by type. Type 0 steps the sell amount
 * down using the market's amount step. Any other value sets both the sell stop price and the sell
 * order price to the last market price rounded to the price step. Both write straight into view
 * model LiveData.
 */
package trade;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;

import app.ui3.TradeUtilsKt;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalTradeClickListener implements View.OnClickListener {
    public final int type;
    public final HorizontalTradeFragment fragment;

    public HorizontalTradeClickListener(HorizontalTradeFragment horizontalTradeFragment, int i) {
        this.type = i;
        this.fragment = horizontalTradeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                HorizontalTradeFragment tradeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                Market market = (Market) tradeFragment.getViewModel().market.getValue();
                BigDecimal amountStep;
                // The market's own amount step is used; the fragment's sell-side step is only a
                // fallback when the market or its step is missing.
                if (market == null || (amountStep = market.getAmountStep()) == null) {
                    amountStep = tradeFragment.getAmountStep(OrderSide.Sell);
                }
                MutableLiveData<BigDecimal> sellOrderAmount = tradeFragment.getViewModel().sellOrderAmount;
                BigDecimal current = tradeFragment.getViewModel().sellOrderAmount.getValue();
                // An unset amount counts as zero, so the first decrement starts from 0.
                if (current == null) {
                    current = BigDecimal.ZERO;
                }
                Intrinsics.checkNotNullExpressionValue(current, "viewModel.sellOrderAmount.value ?: BigDecimal.ZERO");
                // previousStepPrice derives the new amount from the current one and the step.
                // setValue must run on the main thread, which holds inside a click callback.
                sellOrderAmount.setValue(TradeUtilsKt.previousStepPrice(current, amountStep));
                return;
            }
            default: {
                HorizontalTradeFragment tradeFragment = this.fragment;
                Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
                MarketStatus status = (MarketStatus) tradeFragment.getViewModel().marketStatus.getValue();
                // Price stays null, clearing both fields, when there is no status or no last
                // price.
                BigDecimal price = null;
                if (status != null) {
                    BigDecimal last = status.getLast();
                    if (last != null) {
                        Market market = (Market) tradeFragment.getViewModel().market.getValue();
                        if (market != null) {
                            // A missing market leaves the step null, and roundToStep receives it
                            // as is.
                            price = market.getPriceStep();
                        }
                        price = TradeUtilsKt.roundToStep(last, price);
                    }
                }
                // Stop and order price get the same value, stop first.
                tradeFragment.getViewModel().sellStopPrice.setValue(price);
                tradeFragment.getViewModel().sellOrderPrice.setValue(price);
                return;
            }
        }
    }
}
