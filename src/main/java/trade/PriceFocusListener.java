/*
 * Tracks focus on the order price input of the vertical trade fragment. Every change records
 * whether the input is unfocused. When the input loses focus while holding a positive price,
 * newOrderPrice is rewritten through floorToStep using the resolved price step.
 */
package trade;

import android.view.View;

import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Focus listener on the order price input; priceStep is used only while the market is not loaded.
 */
public final class PriceFocusListener implements View.OnFocusChangeListener {
  public final VerticalTradeFragment fragment;
  public final BigDecimal priceStep;

  public PriceFocusListener(VerticalTradeFragment verticalTradeFragment, BigDecimal priceStep) {
    this.fragment = verticalTradeFragment;
    this.priceStep = priceStep;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    VerticalTradeFragment verticalTradeFragment = this.fragment;
    // The step is resolved again on each focus change rather than fixed at construction.
    BigDecimal priceStep = verticalTradeFragment.priceStepOr(this.priceStep);
    Intrinsics.checkNotNullParameter(verticalTradeFragment, "this$0");
    Intrinsics.checkNotNullParameter(priceStep, "$priceStep");
    // This is written on both gaining and losing focus, so it always holds the inverse of the
    // latest focus state.
    verticalTradeFragment.getViewModel().priceInputUnfocused.setValue(true ^ hasFocus);
    // Snap the entered price to the price step once the input loses focus
    if (!hasFocus && verticalTradeFragment.getViewModel().newOrderPrice.getValue() != null) {
      BigDecimal price = verticalTradeFragment.getViewModel().newOrderPrice.getValue();
      Intrinsics.checkNotNull(price);
      // A zero or negative price is left as typed, like an unset one; only positive prices are
      // rewritten.
      if (price.compareTo(BigDecimal.ZERO) > 0) {
        androidx.lifecycle.MutableLiveData<BigDecimal> newOrderPrice = verticalTradeFragment.getViewModel().newOrderPrice;
        BigDecimal currentPrice = verticalTradeFragment.getViewModel().newOrderPrice.getValue();
        if (currentPrice == null) {
          currentPrice = BigDecimal.ZERO;
        }
        Intrinsics.checkNotNullExpressionValue(currentPrice, "viewModel.newOrderPrice.value ?: BigDecimal.ZERO");
        // The result replaces newOrderPrice, and observers of that LiveData then receive it.
        newOrderPrice.setValue(TradeUtilsKt.floorToStep(currentPrice, priceStep));
      }
    }
  }
}
