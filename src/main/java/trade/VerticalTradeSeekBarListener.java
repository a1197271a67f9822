/*
 * Seek bar listener that turns a percentage on the vertical trade screen into an order amount.
 * Each move reads balances, last price, entered price and commission rates from the view model,
 * and does nothing until all of them are usable. User moves then write availableValue and
 * orderAmount, based on the base balance when selling and on the quote balance when buying. When a
 * drag starts, focus is cleared from the amount field.
 */
package trade;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.MutableLiveData;

import com.exbito.app.R;
import com.warkiz.widget.IndicatorSeekBar;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.market.data.model.MarketStatus;
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import app.wallet.usecase.CurrencyCacheUseCase;
import app.ui3.TradeUtilsKt;

public final class VerticalTradeSeekBarListener implements OnSeekChangeListener {
    public final VerticalTradeFragment fragment;
    public final View view;

    public VerticalTradeSeekBarListener(VerticalTradeFragment verticalTradeFragment, View view) {
        this.fragment = verticalTradeFragment;
        this.view = view;
    }

    /**
     * Focus leaves the amount field's inner EditText before the slider starts writing amounts into
     * the view model.
     */
    @Override
    public final void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        ((EditText) this.view.findViewById(R.id.input_amount).findViewById(R.id.input)).clearFocus();
    }

    @Override
    public final void onSeeking(SeekParams seekParams) {
        BalanceOverview baseBalance = (BalanceOverview) this.fragment.getViewModel().baseBalance.getValue();
        BigDecimal available = baseBalance != null ? baseBalance.getAvailable() : null;
        BalanceOverview quoteBalance = (BalanceOverview) this.fragment.getViewModel().quoteBalance.getValue();
        BigDecimal quoteAvailable = quoteBalance != null ? quoteBalance.getAvailable() : null;
        MarketStatus marketStatus = (MarketStatus) this.fragment.getViewModel().marketStatus.getValue();
        BigDecimal last = marketStatus != null ? marketStatus.getLast() : null;
        // A missing last price or entered price counts as zero; the guard below or the limit
        // branch then rejects it.
        if (last == null) {
            last = BigDecimal.ZERO;
        }
        BigDecimal price = this.fragment.getViewModel().orderPrice.getValue();
        if (price == null) {
            price = BigDecimal.ZERO;
        }
        Market market = (Market) this.fragment.getViewModel().market.getValue();
        BigDecimal takerRate;
        String takerCommissionRate = market != null ? market.getTakerCommissionRate() : null;
        // A missing or unparsable commission rate becomes zero.
        if (takerCommissionRate == null || (takerRate = kotlin.text.StringsKt.toBigDecimalOrNull(takerCommissionRate)) == null) {
            takerRate = BigDecimal.ZERO;
        }
        Market market2 = (Market) this.fragment.getViewModel().market.getValue();
        BigDecimal makerRate;
        String makerCommissionRate = market2 != null ? market2.getMakerCommissionRate() : null;
        if (makerCommissionRate == null || (makerRate = kotlin.text.StringsKt.toBigDecimalOrNull(makerCommissionRate)) == null) {
            makerRate = BigDecimal.ZERO;
        }
        // Nothing happens unless both balances are known, the last price is positive and both
        // rates are non-zero.
        if (available != null && quoteAvailable != null && last.compareTo(BigDecimal.ZERO) > 0 && !Objects.equals(takerRate, BigDecimal.ZERO) && !Objects.equals(makerRate, BigDecimal.ZERO)) {
            // Labels are recolored for every move that passes the guard, whether from the user or
            // not; amounts change only for user moves.
            this.fragment.colorPercentLabels(this.view, seekParams.thumbPosition, seekParams.fromUser);
            if (seekParams.fromUser) {
                // The bar's progress becomes the percentage passed to percentOfValue.
                BigDecimal percent = new BigDecimal(seekParams.progress);
                Market market3 = (Market) this.fragment.getViewModel().market.getValue();
                BigDecimal amountStep;
                if (market3 == null || (amountStep = market3.getAmountStep()) == null) {
                    // Without a market amount step, zero is passed to floorToStep.
                    amountStep = BigDecimal.ZERO;
                }
                // A side other than Buy or Sell, including none, writes nothing.
                OrderSide orderSide = this.fragment.getViewModel().orderSide.getValue();
                if (orderSide != OrderSide.Buy) {
                    if (orderSide == OrderSide.Sell) {
                        // Selling spends the base balance directly.
                        this.fragment.getViewModel().availableValue.setValue(available);
                        this.fragment.getViewModel().orderAmount.setValue(TradeUtilsKt.floorToStep(TradeUtilsKt.percentOfValue(percent, available), amountStep));
                    }
                } else {
                    OrderType orderType = this.fragment.getViewModel().orderType.getValue();
                    if (orderType == OrderType.Limit || orderType == OrderType.StopLimit) {
                        // A limit or stop-limit buy writes nothing unless the price is positive.
                        if (price.compareTo(BigDecimal.ZERO) > 0) {
                            // Amount affordable at the entered price, scaled to the base currency's smallest unit
                            MutableLiveData<BigDecimal> availableValue = this.fragment.getViewModel().availableValue;
                            CurrencyCacheUseCase currencyCache = this.fragment.getViewModel().currencyCache;
                            Market market4 = (Market) this.fragment.getViewModel().market.getValue();
                            Currency currency = currencyCache.findCurrency(market4 != null ? market4.getBaseCurrencySymbol() : null);
                            // divide uses the negated smallestUnitScale as the result scale and
                            // rounds down. With a result scale of 2, a quote balance of 100 at
                            // price 3 gives 33.33; when no currency is found the scale is 0,
                            // giving 33.
                            availableValue.setValue(quoteAvailable.divide(price, currency != null ? -currency.getSmallestUnitScale() : 0, RoundingMode.DOWN));
                            MutableLiveData<BigDecimal> orderAmount = this.fragment.getViewModel().orderAmount;
                            // The amount is taken from the value just stored rather than
                            // recomputed.
                            BigDecimal availableAmount = this.fragment.getViewModel().availableValue.getValue();
                            if (availableAmount == null) {
                                availableAmount = BigDecimal.ZERO;
                            }
                            orderAmount.setValue(TradeUtilsKt.floorToStep(TradeUtilsKt.percentOfValue(percent, availableAmount), amountStep));
                        }
                    } else if (orderType == OrderType.Market) {
                        // A market buy uses the quote balance itself, and its amount is not
                        // floored to the step, only stripped of trailing zeros.
                        this.fragment.getViewModel().availableValue.setValue(quoteAvailable);
                        this.fragment.getViewModel().orderAmount.setValue(TradeUtilsKt.stripTrailingZerosSafe(TradeUtilsKt.percentOfValue(percent, quoteAvailable)));
                    }
                }
            }
        }
    }

    /**
     * Releasing the thumb needs no extra work, because values are written while seeking.
     */
    @Override
    public final void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
