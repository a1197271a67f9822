/*
 * Snaps the stop value kept in the trade fragment's view model down to the price step when its
 * input loses focus. It also stores the focus change in the view model's priceFocused flag, not a
 * stop-specific one. The step comes from the fragment's priceStepOr, with the constructor's step
 * passed as its argument. The value is rewritten only when it is set and above zero.
 */
package trade;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

import app.ui3.TradeUtilsKt;

public final class PriceStopFocusListener implements View.OnFocusChangeListener {
    public final VerticalTradeFragment fragment;

    public final BigDecimal priceStep;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        VerticalTradeFragment verticalTradeFragment = this.fragment;
        // Resolved on each focus change, so the latest result of priceStepOr is used rather than a
        // value fixed at construction.
        BigDecimal priceStep = verticalTradeFragment.priceStepOr(this.priceStep);
        Intrinsics.checkNotNullParameter(verticalTradeFragment, "this$0");
        Intrinsics.checkNotNullParameter(priceStep, "$priceStep");
        // Stores the inverse of hasFocus: true once focus leaves, false while the field is
        // focused.
        verticalTradeFragment.getViewModel().priceFocused.setValue(!hasFocus);
        if (!hasFocus && verticalTradeFragment.getViewModel().newOrderStop.getValue() != null) {
            Object value = verticalTradeFragment.getViewModel().newOrderStop.getValue();
            Intrinsics.checkNotNull(value);
            // Zero and negative stop values are kept as typed; only positive ones are floored.
            if (((BigDecimal) value).compareTo(BigDecimal.ZERO) > 0) {
                MutableLiveData<BigDecimal> newOrderStop = verticalTradeFragment.getViewModel().newOrderStop;
                BigDecimal stop = verticalTradeFragment.getViewModel().newOrderStop.getValue();
                // Cannot be taken because null was excluded above, so the zero default is never
                // applied.
                if (stop == null) {
                    stop = BigDecimal.ZERO;
                }
                Intrinsics.checkNotNullExpressionValue(stop, "viewModel.newOrderStop.value ?: BigDecimal.ZERO");
                // Writing back into the same LiveData notifies its observers, so the field shows
                // the floored value.
                newOrderStop.setValue(TradeUtilsKt.floorToStep(stop, priceStep));
            }
        }
    }

    public PriceStopFocusListener(VerticalTradeFragment verticalTradeFragment, BigDecimal priceStep) {
        this.fragment = verticalTradeFragment;
        this.priceStep = priceStep;
    }
}
