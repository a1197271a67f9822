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

/**
 * Seek-bar listener that sets the sell amount to a percent of the available sell balance.
 */
public final class SellSeekListener implements com.warkiz.widget.OnSeekChangeListener {
  public final HorizontalTradeFragment fragment;
  public final View view;

  public SellSeekListener(HorizontalTradeFragment horizontalTradeFragment, View view) {
    this.fragment = horizontalTradeFragment;
    this.view = view;
  }

  @Override
  public final void onSeeking(com.warkiz.widget.SeekParams seekParams) {
    BigDecimal big;
    BigDecimal big2;
    BigDecimal big3;
    BigDecimal big4;
    String takerCommissionRate;
    String makerCommissionRate;
    Intrinsics.checkNotNullParameter(seekParams, "seekParams");
    HorizontalTradeFragment horizontalTradeFragment = this.fragment;
    int i = HorizontalTradeFragment.DEFAULT_INDEX;
    BalanceOverview value = (BalanceOverview) horizontalTradeFragment.getViewModel().sellBalance.getValue();
    BigDecimal big5 = null;
    if (value != null) {
      big = value.getAvailable();
    } else {
      big = null;
    }
    BalanceOverview value2 = (BalanceOverview) this.fragment.getViewModel().buyBalance.getValue();
    if (value2 != null) {
      big2 = value2.getAvailable();
    } else {
      big2 = null;
    }
    MarketStatus value3 = (MarketStatus) this.fragment.getViewModel().marketStatus.getValue();
    // A missing last price becomes ZERO and so fails the positive-price check below.
    if (value3 == null || (big3 = value3.getLast()) == null) {
      big3 = BigDecimal.ZERO;
    }
    Market value4 = (Market) this.fragment.getViewModel().market.getValue();
    // Missing commission rates fall back to ZERO, the value they are compared against below.
    if (value4 == null || (takerCommissionRate = value4.getTakerCommissionRate()) == null
        || (big4 = kotlin.text.StringsKt.toBigDecimalOrNull(takerCommissionRate)) == null) {
      big4 = BigDecimal.ZERO;
    }
    Market value5 = (Market) this.fragment.getViewModel().market.getValue();
    if (value5 == null || (makerCommissionRate = value5.getMakerCommissionRate()) == null
        || (big5 = kotlin.text.StringsKt.toBigDecimalOrNull(makerCommissionRate)) == null) {
      big5 = BigDecimal.ZERO;
    }
    // Nothing changes unless this passes; the buy balance must be present too, although only the
    // sell balance feeds the amount.
    if (big != null && big2 != null && big3.compareTo(BigDecimal.ZERO) > 0 && !Intrinsics.areEqual(big4, BigDecimal.ZERO) && !Intrinsics.areEqual(big5, BigDecimal.ZERO)) {
      HorizontalTradeFragment horizontalTradeFragment2 = this.fragment;
      IndicatorSeekBar indicatorSeekBar = (IndicatorSeekBar) this.view.findViewById(R.id.order_select_sell_amount_percent_seeker);
      Intrinsics.checkNotNullExpressionValue(indicatorSeekBar, "view.order_select_sell_amount_percent_seeker");
      horizontalTradeFragment2.highlightPercentLabels(indicatorSeekBar, this.view, seekParams.thumbPosition, seekParams.fromUser);
      // Labels are highlighted on every change, but the amount is recomputed only when
      // seekParams.c is set.
      if (seekParams.fromUser) {
        BigDecimal percent = new BigDecimal(seekParams.progress);
        Market value6 = (Market) this.fragment.getViewModel().market.getValue();
        BigDecimal amountStep;
        if (value6 == null || (amountStep = value6.getAmountStep()) == null) {
          amountStep = BigDecimal.ZERO;
        }
        this.fragment.getViewModel().sellAvailableValue.setValue(big);
        // sellAvailableValue gets the raw sell balance first; the amount is the percent of it,
        // floored to amountStep, which is ZERO when the market is missing.
        this.fragment.getViewModel().sellAmount.setValue(TradeUtilsKt.floorToStep(TradeUtilsKt.percentOfValue(percent, big), amountStep));
      }
    }
  }

  @Override
  public final void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    Intrinsics.checkNotNullParameter(indicatorSeekBar, "seekBar");
    // Focus leaves the sell amount input, the R.id.input view inside input_sell_amount.
    EditText editText = (EditText) this.view.findViewById(R.id.input_sell_amount).findViewById(R.id.input);
    editText.clearFocus();
  }

  @Override
  public final void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    Intrinsics.checkNotNullParameter(indicatorSeekBar, "seekBar");
  }
}
