/*
 * Turns drags of the buy-side percentage seek bar into a buy amount on the trade fragment's view
 * model. Each change reads balances, the last price and commission rates from view-model LiveData,
 * and stops unless all of them are ready. It then highlights the percent labels. For user drags
 * only, it writes buyAvailableValue and buyAmount according to the order type. Starting a drag
 * clears focus from the buy amount input.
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
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.wallet.usecase.CurrencyCacheUseCase;
import app.ui3.TradeUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BuySeekListener implements com.warkiz.widget.OnSeekChangeListener {
  public final HorizontalTradeFragment fragment;
  public final View view;

  public BuySeekListener(HorizontalTradeFragment horizontalTradeFragment, View view) {
    this.fragment = horizontalTradeFragment;
    this.view = view;
  }

  /**
   * Called on every progress change, including ones the user did not make; only user drags rewrite
   * the amount.
   */
  @Override
  public final void onSeeking(com.warkiz.widget.SeekParams seekParams) {
    BigDecimal sellAvailable;
    BigDecimal buyAvailable;
    BigDecimal lastPrice;
    BigDecimal takerCommission;
    BigDecimal makerCommission;
    BigDecimal amountStep;
    String takerCommissionRate;
    String makerCommissionRate;
    Intrinsics.checkNotNullParameter(seekParams, "seekParams");
    HorizontalTradeFragment horizontalTradeFragment = this.fragment;
    BalanceOverview sellBalance = (BalanceOverview) horizontalTradeFragment.getViewModel().sellBalance.getValue();
    String baseSymbol = null;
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
    BigDecimal buyPrice = this.fragment.getViewModel().buyPrice.getValue();
    if (buyPrice == null) {
      buyPrice = BigDecimal.ZERO;
    }
    Market value5 = (Market) this.fragment.getViewModel().market.getValue();
    // A missing market, a missing rate or rate text that does not parse each fall back to zero,
    // which the guard below treats as not ready.
    if (value5 == null || (takerCommissionRate = value5.getTakerCommissionRate()) == null
        || (takerCommission = kotlin.text.StringsKt.toBigDecimalOrNull(takerCommissionRate)) == null) {
      takerCommission = BigDecimal.ZERO;
    }
    Market value6 = (Market) this.fragment.getViewModel().market.getValue();
    if (value6 == null || (makerCommissionRate = value6.getMakerCommissionRate()) == null
        || (makerCommission = kotlin.text.StringsKt.toBigDecimalOrNull(makerCommissionRate)) == null) {
      makerCommission = BigDecimal.ZERO;
    }
    // Balances that have not loaded stay null and block this, as do a non-positive last price or a
    // zero commission rate; in those cases not even the labels are highlighted.
    if (sellAvailable != null && buyAvailable != null && lastPrice.compareTo(BigDecimal.ZERO) > 0 && !Intrinsics.areEqual(takerCommission, BigDecimal.ZERO) && !Intrinsics.areEqual(makerCommission, BigDecimal.ZERO)) {
      HorizontalTradeFragment horizontalTradeFragment2 = this.fragment;
      IndicatorSeekBar indicatorSeekBar = (IndicatorSeekBar) this.view.findViewById(R.id.order_select_buy_amount_percent_seeker);
      Intrinsics.checkNotNullExpressionValue(indicatorSeekBar, "view.order_select_buy_amount_percent_seeker");
      horizontalTradeFragment2.highlightPercentLabels(indicatorSeekBar, this.view, seekParams.thumbPosition, seekParams.fromUser);
      if (seekParams.fromUser) {
        // The integer progress becomes the percentage, so a drag to 25 gives 25.
        BigDecimal percent = new BigDecimal(seekParams.progress);
        Market value7 = (Market) this.fragment.getViewModel().market.getValue();
        if (value7 == null || (amountStep = value7.getAmountStep()) == null) {
          amountStep = BigDecimal.ZERO;
        }
        OrderType orderType = this.fragment.getViewModel().orderType.getValue();
        // Limit orders continue below and market orders are handled here; any other or unset type
        // changes nothing.
        if (orderType != OrderType.Limit) {
          if (orderType == OrderType.Market) {
            // Market orders take a percentage of the whole buy balance, which is only stripped of
            // trailing zeros and is not passed through floorToStep.
            this.fragment.getViewModel().buyAvailableValue.setValue(buyAvailable);
            this.fragment.getViewModel().buyAmount.setValue(TradeUtilsKt.stripTrailingZerosSafe(TradeUtilsKt.percentOfValue(percent, buyAvailable)));
            return;
          }
          return;
        }
        // A zero or unset limit price leaves both values unchanged.
        if (buyPrice.compareTo(BigDecimal.ZERO) > 0) {
          androidx.lifecycle.MutableLiveData<BigDecimal> buyAvailableValue = this.fragment.getViewModel().buyAvailableValue;
          CurrencyCacheUseCase currencyCacheUseCase = this.fragment.getViewModel().currencyCache;
          Market value9 = (Market) this.fragment.getViewModel().market.getValue();
          if (value9 != null) {
            baseSymbol = value9.getBaseCurrencySymbol();
          }
          // The base symbol is null when no market is loaded. The division keeps a scale equal to
          // the negated smallest unit scale, or 0 for an unknown currency. It rounds down, so the
          // result never exceeds what the balance pays for: 100 at price 3 with a scale of 2 gives
          // 33.33.
          Currency baseCurrency = currencyCacheUseCase.findCurrency(baseSymbol);
          // Amount of base currency the available balance can buy at the given price
          buyAvailableValue.setValue(buyAvailable.divide(buyPrice, baseCurrency != null ? -baseCurrency.getSmallestUnitScale() : 0, RoundingMode.DOWN));
          androidx.lifecycle.MutableLiveData<BigDecimal> buyAmount = this.fragment.getViewModel().buyAmount;
          // setValue on the main thread takes effect at once, so this reads back the value just
          // set.
          BigDecimal availableAmount = this.fragment.getViewModel().buyAvailableValue.getValue();
          if (availableAmount == null) {
            availableAmount = BigDecimal.ZERO;
          }
          Intrinsics.checkNotNullExpressionValue(availableAmount, "viewModel.buyAvailableVa\u2026       ?: BigDecimal.ZERO");
          // When no market is loaded, the amount step is zero and is passed on as it is.
          buyAmount.setValue(TradeUtilsKt.floorToStep(TradeUtilsKt.percentOfValue(percent, availableAmount), amountStep));
        }
      }
    }
  }

  @Override
  public final void onStartTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    Intrinsics.checkNotNullParameter(indicatorSeekBar, "seekBar");
    // The amount field is the input child inside the input_buy_amount container; it loses focus
    // before the seek bar rewrites buyAmount.
    EditText editText = (EditText) this.view.findViewById(R.id.input_buy_amount).findViewById(R.id.input);
    editText.clearFocus();
  }

  @Override
  public final void onStopTrackingTouch(IndicatorSeekBar indicatorSeekBar) {
    Intrinsics.checkNotNullParameter(indicatorSeekBar, "seekBar");
  }
}
