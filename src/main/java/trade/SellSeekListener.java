/*
 * Turns drags of the sell-side percentage seek bar into a sell amount on the trade fragment's view
 * model. Like the buy listener, each change gathers balances, the last price and commission rates,
 * and stops unless all of them are ready. It then highlights the percent labels. For user drags,
 * it sets sellAvailableValue to the sell balance and sellAmount to a percentage of it. Unlike the
 * buy side, order type and price play no part.
 */
package trade;

import android.view.View;
import android.widget.EditText;

import com.exbito.app.R;
import com.warkiz.widget.IndicatorSeekBar;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.trade.HorizontalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

import java.math.BigDecimal;

import app.ui3.TradeUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SellSeekListener implements com.warkiz.widget.OnSeekChangeListener {
  public final HorizontalTradeFragment fragment;
  public final View view;

  public SellSeekListener(HorizontalTradeFragment horizontalTradeFragment, View view) {
    this.fragment = horizontalTradeFragment;
    this.view = view;
  }

  /**
   * Called on every progress change; the thumb position and the fromUser flag come from the seek
   * bar.
   */
  @Override
  public final void onSeeking(com.warkiz.widget.SeekParams seekParams) {
    BigDecimal sellAvailable;
    BigDecimal buyAvailable;
    BigDecimal lastPrice;
    BigDecimal takerCommission;
    String takerCommissionRate;
    String makerCommissionRate;
    Intrinsics.checkNotNullParameter(seekParams, "seekParams");
    HorizontalTradeFragment horizontalTradeFragment = this.fragment;
    BalanceOverview sellBalance = (BalanceOverview) horizontalTradeFragment.getViewModel().sellBalance.getValue();
    BigDecimal makerCommission = null;
    if (sellBalance != null) {
      sellAvailable = sellBalance.getAvailable();
    } else {
      sellAvailable = null;
    }
    BalanceOverview buyBalance = (BalanceOverview) this.fragment.getViewModel().buyBalance.getValue();
    if (buyBalance != null) {
      buyAvailable = buyBalance.getAvailable();
    } else {
      buyAvailable = null;
    }
    MarketStatus marketStatus = (MarketStatus) this.fragment.getViewModel().marketStatus.getValue();
    if (marketStatus == null || (lastPrice = marketStatus.getLast()) == null) {
      lastPrice = BigDecimal.ZERO;
    }
    // A missing market or rate, or rate text that does not parse, gives a zero commission, which
    // the guard treats as not ready.
    Market value4 = (Market) this.fragment.getViewModel().market.getValue();
    if (value4 == null || (takerCommissionRate = value4.getTakerCommissionRate()) == null
        || (takerCommission = kotlin.text.StringsKt.toBigDecimalOrNull(takerCommissionRate)) == null) {
      takerCommission = BigDecimal.ZERO;
    }
    Market value5 = (Market) this.fragment.getViewModel().market.getValue();
    if (value5 == null || (makerCommissionRate = value5.getMakerCommissionRate()) == null
        || (makerCommission = kotlin.text.StringsKt.toBigDecimalOrNull(makerCommissionRate)) == null) {
      makerCommission = BigDecimal.ZERO;
    }
    // Both balances must be loaded, even though only the sell balance feeds the amount. The last
    // price must be positive and the taker and maker rates non-zero; otherwise nothing changes.
    if (sellAvailable != null && buyAvailable != null && lastPrice.compareTo(BigDecimal.ZERO) > 0 && !Intrinsics.areEqual(takerCommission, BigDecimal.ZERO) && !Intrinsics.areEqual(makerCommission, BigDecimal.ZERO)) {
      HorizontalTradeFragment horizontalTradeFragment2 = this.fragment;
      IndicatorSeekBar indicatorSeekBar = (IndicatorSeekBar) this.view.findViewById(R.id.order_select_sell_amount_percent_seeker);
      Intrinsics.checkNotNullExpressionValue(indicatorSeekBar, "view.order_select_sell_amount_percent_seeker");
      horizontalTradeFragment2.highlightPercentLabels(indicatorSeekBar, this.view, seekParams.thumbPosition, seekParams.fromUser);
      // Labels are highlighted on every change, but the amount is recomputed only when
      // seekParams.fromUser is set.
      if (seekParams.fromUser) {
        // The integer progress is the percentage, so a drag to 50 gives 50.
        BigDecimal percent = new BigDecimal(seekParams.progress);
        Market value6 = (Market) this.fragment.getViewModel().market.getValue();
        BigDecimal amountStep;
        // When no market is loaded, the amount step is zero and is passed on as it is.
        if (value6 == null || (amountStep = value6.getAmountStep()) == null) {
          amountStep = BigDecimal.ZERO;
        }
        // The available value is the sell balance itself, with no conversion by price.
        this.fragment.getViewModel().sellAvailableValue.setValue(sellAvailable);
        // The amount is that percentage of the balance, passed through floorToStep with the
        // market's amount step.
        this.fragment.getViewModel().sellAmount.setValue(TradeUtilsKt.floorToStep(TradeUtilsKt.percentOfValue(percent, sellAvailable), amountStep));
      }
    }
  }

  @Override
  public final void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    Intrinsics.checkNotNullParameter(indicatorSeekBar, "seekBar");
    // The field is the input child inside the input_sell_amount container; clearing its focus when
    // a drag starts leaves the seek bar driving sellAmount.
    EditText editText = (EditText) this.view.findViewById(R.id.input_sell_amount).findViewById(R.id.input);
    editText.clearFocus();
  }

  /**
   * Nothing happens when the drag ends; the result of the last onSeeking call stands.
   */
  @Override
  public final void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    Intrinsics.checkNotNullParameter(indicatorSeekBar, "seekBar");
  }
}
