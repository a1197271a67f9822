/*
 * Reacts to focus changes on a view by recording the focus state in the horizontal trade view
 * model and tidying buyOrderAmount when focus is lost. On focus loss with a positive amount, the
 * amount is rounded with roundToStep. The step comes from the current market, or from the
 * fragment's buy-side step when there is no market or it has no step.
 */
package trade;

import android.view.View;

import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

public final class HorizontalFocusListener implements View.OnFocusChangeListener {
    public final HorizontalTradeFragment fragment;

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        HorizontalTradeFragment tradeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(tradeFragment, "this$0");
        // amountFocused receives the inverse of hasFocus, so it holds true after focus leaves and
        // false after focus arrives.
        tradeFragment.getViewModel().amountFocused.setValue(Boolean.valueOf(!hasFocus));
        if (!hasFocus && tradeFragment.getViewModel().buyOrderAmount.getValue() != null) {
            BigDecimal amount = tradeFragment.getViewModel().buyOrderAmount.getValue();
            Intrinsics.checkNotNull(amount);
            // Zero and negative amounts are left as they are; only a positive amount is rounded
            // and written back.
            if (amount.compareTo(BigDecimal.ZERO) > 0) {
                Market market = (Market) tradeFragment.getViewModel().market.getValue();
                BigDecimal amountStep = market != null ? market.getAmountStep() : null;
                if (amountStep == null) {
                    amountStep = tradeFragment.getAmountStep(OrderSide.Buy);
                }
                androidx.lifecycle.MutableLiveData<BigDecimal> buyOrderAmount = tradeFragment.getViewModel().buyOrderAmount;
                BigDecimal currentAmount = tradeFragment.getViewModel().buyOrderAmount.getValue();
                // The value was already checked non-null above, so this zero fallback applies only
                // if the LiveData changed between the two reads.
                if (currentAmount == null) {
                    currentAmount = BigDecimal.ZERO;
                }
                Intrinsics.checkNotNullExpressionValue(currentAmount, "viewModel.buyOrderAmount.value ?: BigDecimal.ZERO");
                // The rounded value is written only on focus loss, so the amount is never rounded
                // while focus is still on the view.
                buyOrderAmount.setValue(TradeUtilsKt.roundToStep(currentAmount, amountStep));
            }
        }
    }

    public HorizontalFocusListener(HorizontalTradeFragment horizontalTradeFragment) {
        this.fragment = horizontalTradeFragment;
    }
}
