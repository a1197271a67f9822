/*
 * Snaps the OCO value kept in the trade fragment's view model down to the price step when its
 * input loses focus, and records the focus change in a flag on the same view model. The step is
 * taken from the fragment's priceStepOr, with the step given to the constructor passed as its
 * argument. The value is rewritten only when it is set and above zero.
 */
package trade;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.TradeUtilsKt;

public final class OcoFocusListener implements View.OnFocusChangeListener {

    public final VerticalTradeFragment fragment;

    public final BigDecimal priceStep;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        VerticalTradeFragment verticalTradeFragment = this.fragment;
        // The step is resolved on every focus change, not once at construction, so the latest
        // result of priceStepOr is used.
        BigDecimal priceStep = verticalTradeFragment.priceStepOr(this.priceStep);
        Intrinsics.checkNotNullParameter(verticalTradeFragment, "this$0");
        Intrinsics.checkNotNullParameter(priceStep, "$priceStep");
        // The flag holds the inverse of hasFocus: true after focus leaves the field, false while
        // it is focused.
        verticalTradeFragment.getViewModel().ocoFocused.setValue(!hasFocus);
        if (!hasFocus && verticalTradeFragment.getViewModel().newOrderOco.getValue() != null) {
            Object value = verticalTradeFragment.getViewModel().newOrderOco.getValue();
            Intrinsics.checkNotNull(value);
            // Zero and negative values are left as typed; only a positive value is floored.
            if (((BigDecimal) value).compareTo(BigDecimal.ZERO) > 0) {
                MutableLiveData<BigDecimal> newOrderOco = verticalTradeFragment.getViewModel().newOrderOco;
                BigDecimal oco = verticalTradeFragment.getViewModel().newOrderOco.getValue();
                // Cannot be taken here because null was ruled out above, so the zero default is
                // never used.
                if (oco == null) {
                    oco = BigDecimal.ZERO;
                }
                Intrinsics.checkNotNullExpressionValue(oco, "viewModel.newOrderOco.value ?: BigDecimal.ZERO");
                // Writing back into the same LiveData notifies its observers, so the field shows
                // the floored value.
                newOrderOco.setValue(TradeUtilsKt.floorToStep(oco, priceStep));
            }
        }
    }

    public OcoFocusListener(VerticalTradeFragment verticalTradeFragment, BigDecimal priceStep) {
        this.fragment = verticalTradeFragment;
        this.priceStep = priceStep;
    }
}
