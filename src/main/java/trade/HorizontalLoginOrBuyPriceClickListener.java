/*
 * Click listener for the horizontal trade screen whose action is chosen by kind: kind 0 opens the
 * authentication activity, and any other kind adds one price step to the buy order price. The
 * price path reads the market, the current buy price and the market status from the fragment's
 * view model. It writes the result back to the buy order price LiveData, so the screen's price
 * input is driven by that value.
 */
package trade;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import io.nordadex.stadroid.authentication.AuthenticationActivity;
import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;

public final class HorizontalLoginOrBuyPriceClickListener implements View.OnClickListener {
    public final HorizontalTradeFragment fragment;
    /**
     * 0 opens login; every other value takes the price-step branch.
     */
    public final int kind;

    public HorizontalLoginOrBuyPriceClickListener(HorizontalTradeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Fragment it = this.fragment;
                it.startActivity(new Intent(it.requireContext(), AuthenticationActivity.class));
                return;
            }
            default: {
                BigDecimal priceStep;
                HorizontalTradeFragment horizontalTradeFragment = this.fragment;
                Market market = (Market) horizontalTradeFragment.getViewModel().market.getValue();
                // With no market, or a market with no price step, the fragment's defaultPriceStep is
                // used as the step.
                if (market == null || (priceStep = market.getPriceStep()) == null) {
                    priceStep = horizontalTradeFragment.defaultPriceStep;
                }
                MutableLiveData<BigDecimal> buyOrderPrice = horizontalTradeFragment.getViewModel().buyOrderPrice;
                BigDecimal basePrice = horizontalTradeFragment.getViewModel().buyOrderPrice.getValue();
                // The base price falls back from the current buy price to the last market price,
                // then to zero. Example: no buy price, last price 1.25 and a market step of 0.01
                // give addStepToPrice(1.25, 0.01).
                if (basePrice == null) {
                    MarketStatus marketStatus = (MarketStatus) horizontalTradeFragment.getViewModel().marketStatus.getValue();
                    basePrice = marketStatus != null ? marketStatus.getLast() : null;
                    if (basePrice == null) {
                        basePrice = BigDecimal.ZERO;
                    }
                }
                buyOrderPrice.setValue(TradeUtilsKt.addStepToPrice(basePrice, priceStep));
                return;
            }
        }
    }
}
