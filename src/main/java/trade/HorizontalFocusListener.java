package trade;

import android.view.View;

import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

/**
 * Snaps the buy amount to the market's amount step when the amount field loses focus.
 */
public final class HorizontalFocusListener implements View.OnFocusChangeListener {
    public final HorizontalTradeFragment fragment;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        HorizontalTradeFragment fragment2 = this.fragment;
        int i = HorizontalTradeFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        fragment2.getViewModel().amountFocused.setValue(Boolean.valueOf(!z));
        // This runs only when focus is lost and the amount is positive. An empty or zero amount is
        // left as typed.
        if (!z && fragment2.getViewModel().buyOrderAmount.getValue() != null) {
            BigDecimal value = fragment2.getViewModel().buyOrderAmount.getValue();
            Intrinsics.checkNotNull(value);
            if (value.compareTo(BigDecimal.ZERO) > 0) {
                Market value2 = (Market) fragment2.getViewModel().market.getValue();
                BigDecimal amountStep = value2 != null ? value2.getAmountStep() : null;
                // With no market loaded, or a market without an amount step, the fragment's
                // default buy step is used.
                if (amountStep == null) {
                    amountStep = fragment2.getAmountStep(OrderSide.Buy);
                }
                androidx.lifecycle.MutableLiveData<BigDecimal> buyOrderAmount = fragment2.getViewModel().buyOrderAmount;
                BigDecimal value3 = fragment2.getViewModel().buyOrderAmount.getValue();
                if (value3 == null) {
                    value3 = BigDecimal.ZERO;
                }
                Intrinsics.checkNotNullExpressionValue(value3, "viewModel.buyOrderAmount.value ?: BigDecimal.ZERO");
                buyOrderAmount.setValue(TradeUtilsKt.roundToStep(value3, amountStep));
            }
        }
    }

    public HorizontalFocusListener(HorizontalTradeFragment horizontalTradeFragment) {
        this.fragment = horizontalTradeFragment;
    }
}
