/*
 * Checks an order price against bands derived from a reference price and computes a commission fee
 * together with its display text. The constructor fixes every band up front by passing
 * referencePrice to TradeUtilsKt.percentOfValue with 90 and 200 for the market check and 50 and
 * 110 for the limit check. It also copies the taker and maker rates from the market. Each getter
 * either throws IllegalStateException with a localized message naming the violated bound or
 * returns a Pair of the fee and the text formed from the formatted fee followed by a coin name.
 */
package app.ext;

import android.content.Context;

import com.exbito.app.R;

import app.banking.ui.StringUtilsKt;
import app.ui3.CoinUtilsKt;
import app.ui3.TradeUtilsKt;

import io.nordadex.stadroid.market.data.model.Market;
import io.nordadex.stadroid.wallet.data.model.Currency;

import java.math.BigDecimal;
import java.math.RoundingMode;

import kotlin.Pair;

/**
 * Every field is final and set only in the constructor, so a changed price, amount or market needs
 * a new instance.
 */
public final class OrderPriceLimitCalculator {

    public final BigDecimal amount;

    public final Currency baseCurrency;

    public final Context context;

    /**
     * Upper limit for getFeeForLimitPrice and the top of its taker range.
     */
    public final BigDecimal highestAllowedPrice;

    /**
     * Lower limit for getFeeForMarketPrice and the bottom of its taker range.
     */
    public final BigDecimal lowerPriceBound;

    /**
     * Lower limit for getFeeForLimitPrice and the bottom of its maker range.
     */
    public final BigDecimal lowestAllowedPrice;

    /**
     * Kept as text and parsed with new BigDecimal on each use, so a non-numeric value throws
     * NumberFormatException inside a getter rather than here.
     */
    public final String makerCommissionRate;

    public final BigDecimal price;

    /**
     * Splits the taker range from the maker range in both price getters.
     */
    public final BigDecimal referencePrice;

    public final Currency quoteCurrency;

    public final String takerCommissionRate;

    public final BigDecimal upperPriceBound;

    /**
     * The price getters call price.compareTo without a null check, and the fee math multiplies
     * amount whenever a rate is present, so both must be non-null for those calls.
     */
    public OrderPriceLimitCalculator(Context context, Market market, BigDecimal amount,
                                     BigDecimal price, BigDecimal referencePrice, Currency baseCurrency,
                                     Currency quoteCurrency) {
        super();
        this.context = context;
        this.amount = amount;
        this.price = price;
        this.referencePrice = referencePrice;
        this.baseCurrency = baseCurrency;
        this.quoteCurrency = quoteCurrency;
        // Price bounds as percentages of the reference price
        this.lowerPriceBound = TradeUtilsKt.percentOfValue(referencePrice, new BigDecimal(90));
        this.upperPriceBound = TradeUtilsKt.percentOfValue(referencePrice, new BigDecimal(200));
        this.lowestAllowedPrice = TradeUtilsKt.percentOfValue(referencePrice, new BigDecimal(50));
        this.highestAllowedPrice = TradeUtilsKt.percentOfValue(referencePrice, new BigDecimal(110));
        // A null market leaves both rates null, and every getter then yields a zero fee instead of
        // failing.
        this.takerCommissionRate = (market != null) ? market.getTakerCommissionRate() : null;
        this.makerCommissionRate = (market != null) ? market.getMakerCommissionRate() : null;
    }

    /**
     * Rejects prices above upperPriceBound or below lowerPriceBound, then charges the taker rate
     * on lowerPriceBound..referencePrice and the maker rate on referencePrice..upperPriceBound,
     * with referencePrice itself in the taker range. Both rates use the same formula, rate × price
     * × amount. Null is returned only if referencePrice lies outside
     * lowerPriceBound..upperPriceBound, so the two ranges fail to cover an admitted price.
     */
    public final Pair<BigDecimal, String> getFeeForMarketPrice() throws IllegalStateException {
        BigDecimal fee;
        Pair<BigDecimal, String> pair;
        if (this.price.compareTo(this.upperPriceBound) > 0) {
            // The bound is stripped of trailing zeros, formatted for quoteCurrency and stripped
            // again, then joined by one space to the coin name; a null quoteCurrency passes a null
            // symbol to getCoinName.
            String message = this.context.getString(R.string.not_possible_to_place_order_with_price_above_this, new Object[]{
                    StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(TradeUtilsKt.stripTrailingZerosSafe(this.upperPriceBound), this.quoteCurrency)) + ' ' + CoinUtilsKt.getCoinName(this.quoteCurrency != null ? this.quoteCurrency.getSymbol() : null, this.context)
            });
            throw new IllegalStateException(message);
        }
        if (this.price.compareTo(this.lowerPriceBound) < 0) {
            String message = this.context.getString(R.string.not_possible_to_place_order_with_price_below_this, new Object[]{
                    StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(TradeUtilsKt.stripTrailingZerosSafe(this.lowerPriceBound), this.quoteCurrency)) + ' ' + CoinUtilsKt.getCoinName(this.quoteCurrency != null ? this.quoteCurrency.getSymbol() : null, this.context)
            });
            throw new IllegalStateException(message);
        }
        // Both ends of the taker range are inclusive here.
        BigDecimal lowerBound = this.lowerPriceBound;
        BigDecimal upperBound = this.referencePrice;
        BigDecimal x = this.price;
        if (x.compareTo(lowerBound) >= 0 && x.compareTo(upperBound) <= 0) {
            if (this.takerCommissionRate != null) {
                // Worked example: rate "0.002", price 30000 and amount 0.5 give 0.002 × 30000 ×
                // 0.5 = 30.0000, with scale 4 as the sum of the operand scales.
                fee = new BigDecimal(this.takerCommissionRate).multiply(
                        new BigDecimal(this.price.toString())).multiply(this.amount);
            } else {
                fee = BigDecimal.ZERO;
            }
            StringBuilder builder = new StringBuilder();
            // Fee and coin name are appended with no separator between them.
            builder.append((fee != null) ? TradeUtilsKt.formatAmount(fee, this.quoteCurrency) : null);
            Currency quoteCurrency = this.quoteCurrency;
            builder.append((quoteCurrency != null) ? CoinUtilsKt.getCoinName(quoteCurrency.getSymbol(), this.context) : null);
            pair = new Pair<>(fee, builder.toString());
        } else if (this.price.compareTo(this.referencePrice) > 0 && this.price.compareTo(this.upperPriceBound) <= 0) {
            if (this.makerCommissionRate != null) {
                fee = new BigDecimal(this.makerCommissionRate).multiply(
                        new BigDecimal(this.price.toString())).multiply(this.amount);
            } else {
                fee = BigDecimal.ZERO;
            }
            StringBuilder builder = new StringBuilder();
            // Same formula as the taker branch, but the text is formatted and named with
            // baseCurrency instead of quoteCurrency.
            builder.append((fee != null) ? TradeUtilsKt.formatAmount(fee, this.baseCurrency) : null);
            Currency baseCurrency = this.baseCurrency;
            builder.append((baseCurrency != null) ? CoinUtilsKt.getCoinName(baseCurrency.getSymbol(), this.context) : null);
            pair = new Pair<>(fee, builder.toString());
        } else {
            pair = null;
        }
        return pair;
    }

    /**
     * Uses the wider lowestAllowedPrice..highestAllowedPrice band. The taker range is
     * referencePrice..highestAllowedPrice and the maker range is lowestAllowedPrice up to, but
     * excluding, referencePrice. Unlike the market getter, the fee is rate × amount with no price
     * factor.
     */
    public final Pair<BigDecimal, String> getFeeForLimitPrice() throws IllegalStateException {
        Pair<BigDecimal, String> pair;
        // The lower bound is checked before the upper one, so if the bounds were inverted the
        // below-bound message would win.
        if (this.price.compareTo(this.lowestAllowedPrice) < 0) {
            String message = this.context.getString(R.string.not_possible_to_place_order_with_price_below_this, new Object[]{
                    StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(TradeUtilsKt.stripTrailingZerosSafe(this.lowestAllowedPrice), this.quoteCurrency)) + ' ' + CoinUtilsKt.getCoinName(this.quoteCurrency != null ? this.quoteCurrency.getSymbol() : null, this.context)
            });
            throw new IllegalStateException(message);
        }
        if (this.price.compareTo(this.highestAllowedPrice) > 0) {
            String message = this.context.getString(R.string.not_possible_to_place_order_with_price_above_this, new Object[]{
                    StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(TradeUtilsKt.stripTrailingZerosSafe(this.highestAllowedPrice), this.quoteCurrency)) + ' ' + CoinUtilsKt.getCoinName(this.quoteCurrency != null ? this.quoteCurrency.getSymbol() : null, this.context)
            });
            throw new IllegalStateException(message);
        }
        BigDecimal fee;
        // The upper test is inclusive, so a price exactly equal to highestAllowedPrice passes both
        // checks and takes the taker branch.
        if (this.price.compareTo(this.highestAllowedPrice) <= 0 && this.price.compareTo(this.referencePrice) >= 0) {
            if (this.takerCommissionRate != null) {
                // Worked example: rate "0.001" and amount 2 give 0.002 regardless of price.
                fee = new BigDecimal(this.takerCommissionRate).multiply(this.amount);
            } else {
                fee = BigDecimal.ZERO;
            }
            StringBuilder builder = new StringBuilder();
            builder.append((fee != null) ? TradeUtilsKt.formatAmount(fee, this.quoteCurrency) : null);
            Currency quoteCurrency = this.quoteCurrency;
            builder.append((quoteCurrency != null) ? CoinUtilsKt.getCoinName(quoteCurrency.getSymbol(), this.context) : null);
            pair = new Pair<>(fee, builder.toString());
        } else if (this.price.compareTo(this.referencePrice) < 0 && this.price.compareTo(this.lowestAllowedPrice) >= 0) {
            if (this.makerCommissionRate != null) {
                fee = new BigDecimal(this.makerCommissionRate).multiply(this.amount);
            } else {
                fee = BigDecimal.ZERO;
            }
            StringBuilder builder = new StringBuilder();
            builder.append((fee != null) ? TradeUtilsKt.formatAmount(fee, this.baseCurrency) : null);
            Currency baseCurrency = this.baseCurrency;
            builder.append((baseCurrency != null) ? CoinUtilsKt.getCoinName(baseCurrency.getSymbol(), this.context) : null);
            pair = new Pair<>(fee, builder.toString());
        } else {
            pair = null;
        }
        return pair;
    }

    /**
     * Converts amount by dividing it by adaptedRate and charges the taker rate on the result.
     * Price bounds are not checked, so this never throws IllegalStateException.
     */
    public final Pair<BigDecimal, String> getTakerFeeForAdjustedAmount(BigDecimal adaptedRate) {
        BigDecimal adaptedAmount;
        // Zero or negative rates short-circuit to a zero amount, which keeps divide from throwing
        // ArithmeticException on zero; a null adaptedRate still throws NullPointerException.
        if (adaptedRate.compareTo(BigDecimal.ZERO) <= 0) {
            adaptedAmount = BigDecimal.ZERO;
        } else {
            // Worked example: amount 10 and rate 3 give 3.333333333333 (12 places, HALF_UP), and a
            // taker rate "0.001" then gives a fee of 0.003333333333333.
            adaptedAmount = this.amount.divide(adaptedRate, 12, RoundingMode.HALF_UP);
        }
        BigDecimal fee = this.takerCommissionRate != null ?
            new BigDecimal(this.takerCommissionRate).multiply(adaptedAmount) :
            BigDecimal.ZERO;
        // Only this getter strips trailing zeros from the formatted fee; the text uses
        // baseCurrency.
        StringBuilder builder = new StringBuilder().append(StringUtilsKt.stripTrailingZeros(TradeUtilsKt.formatAmount(fee, this.baseCurrency)));
        Currency currency = this.baseCurrency;

        return new Pair<>(fee, builder.append(currency != null ? CoinUtilsKt.getCoinName(currency.getSymbol(), this.context) : null).toString());

    }

    /**
     * Charges the taker rate on amount × value with no bound checks and labels the fee with
     * quoteCurrency. Worked example: rate "0.001", amount 2 and value 50 give 0.100.
     */
    public final Pair<BigDecimal, String> getTakerFeeForValue(BigDecimal value) {
        BigDecimal fee = this.takerCommissionRate != null ?
                new BigDecimal(this.takerCommissionRate).multiply(this.amount).multiply(value) :
                BigDecimal.ZERO;

        StringBuilder builder = new StringBuilder();
        // The trailing zeros of the formatted fee are kept here, unlike in
        // getTakerFeeForAdjustedAmount.
        builder.append(fee != null ? TradeUtilsKt.formatAmount(fee, this.quoteCurrency) : null);

        Currency currency = this.quoteCurrency;
        builder.append(currency != null ? CoinUtilsKt.getCoinName(currency.getSymbol(), this.context) : null);

        return new Pair<>(fee, builder.toString());
    }
}
