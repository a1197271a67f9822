/*
 * Focus listener for the sell amount field of the horizontal trade screen. When the field loses
 * focus, the amount input is marked idle. A positive sell amount is then rewritten through
 * floorToStep with the market's amount step, so the view model holds a step-aligned amount once
 * editing ends.
 */
package trade;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;

public final class HorizontalSellAmountFocusListener implements View.OnFocusChangeListener {
    public final HorizontalTradeFragment fragment;

    public HorizontalSellAmountFocusListener(HorizontalTradeFragment horizontalTradeFragment) {
        this.fragment = horizontalTradeFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        HorizontalTradeFragment horizontalFragment = this.fragment;
        // Idle is the inverse of focus, so it is true while the amount field is not being edited.
        horizontalFragment.getViewModel().amountInputIdle.setValue(!hasFocus);
        // Snap the sell amount to the market's amount step once the field loses focus
        if (!hasFocus && horizontalFragment.getViewModel().sellOrderAmount.getValue() != null) {
            Object value = horizontalFragment.getViewModel().sellOrderAmount.getValue();
            // Zero or negative amounts are kept as typed.
            if (((BigDecimal) value).compareTo(BigDecimal.ZERO) > 0) {
                Market market = (Market) horizontalFragment.getViewModel().market.getValue();
                BigDecimal amountStep;
                // Without a loaded market or an amount step on it, the fragment's getAmountStep
                // for the sell side supplies the step.
                if (market == null || (amountStep = market.getAmountStep()) == null) {
                    amountStep = horizontalFragment.getAmountStep(OrderSide.Sell);
                }
                MutableLiveData<BigDecimal> sellOrderAmount = horizontalFragment.getViewModel().sellOrderAmount;
                BigDecimal currentAmount = horizontalFragment.getViewModel().sellOrderAmount.getValue();
                if (currentAmount == null) {
                    currentAmount = BigDecimal.ZERO;
                }
                sellOrderAmount.setValue(TradeUtilsKt.floorToStep(currentAmount, amountStep));
            }
        }
    }
}
