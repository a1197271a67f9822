package trade;

import android.view.View;

import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Focus listener on the order price input; priceStep is fixed when the listener is built.
 */
public final class PriceFocusListener implements View.OnFocusChangeListener {
  public final VerticalTradeFragment fragment;
  public final BigDecimal priceStep;

  public PriceFocusListener(VerticalTradeFragment verticalTradeFragment, BigDecimal big) {
    this.fragment = verticalTradeFragment;
    this.priceStep = big;
  }

  @Override
  public final void onFocusChange(View view, boolean z) {
    VerticalTradeFragment verticalTradeFragment = this.fragment;
    BigDecimal big = this.priceStep;
    int i = VerticalTradeFragment.DEFAULT_INDEX;
    Intrinsics.checkNotNullParameter(verticalTradeFragment, "this$0");
    Intrinsics.checkNotNullParameter(big, "$priceStep");
    // priceInputUnfocused is always the opposite of the focus state and is set on both gain and
    // loss.
    verticalTradeFragment.getViewModel().priceInputUnfocused.setValue(true ^ z);
    // Snap the entered price to the price step once the input loses focus
    if (!z && verticalTradeFragment.getViewModel().newOrderPrice.getValue() != null) {
      BigDecimal value = verticalTradeFragment.getViewModel().newOrderPrice.getValue();
      Intrinsics.checkNotNull(value);
      // Zero or negative prices are left as typed.
      if (value.compareTo(BigDecimal.ZERO) > 0) {
        androidx.lifecycle.MutableLiveData<BigDecimal> newOrderPrice = verticalTradeFragment.getViewModel().newOrderPrice;
        BigDecimal value2 = verticalTradeFragment.getViewModel().newOrderPrice.getValue();
        if (value2 == null) {
          value2 = BigDecimal.ZERO;
        }
        Intrinsics.checkNotNullExpressionValue(value2, "viewModel.newOrderPrice.value ?: BigDecimal.ZERO");
        newOrderPrice.setValue(TradeUtilsKt.floorToStep(value2, big));
      }
    }
  }
}
