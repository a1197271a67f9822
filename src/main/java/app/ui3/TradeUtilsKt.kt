/*
 * Step rounding, currency conversion, number formatting and balance aggregation helpers for the
 * trading screens, keeping no state of their own. Price and amount step helpers all reduce to
 * roundDownToStep or a setScale on countStepDecimals, and finish with stripTrailingZerosSafe,
 * which turns any non-positive result into zero. Display text goes through formatWithDecimals, a
 * DecimalFormat that truncates rather than rounds. combineBalances filters balances and values
 * each one through getBalanceInCurrency and convertBalance, where -1 marks a value that could not
 * be converted.
 */
@file:JvmName("TradeUtilsKt")
package app.ui3

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import androidx.lifecycle.LiveData
import app.banking.ui.stripTrailingZeros
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.CombinedLiveData
import io.nordadex.stadroid.data.isCurrencySupported
import io.nordadex.stadroid.market.data.model.DepthRecord
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * Floors the receiver to a multiple of step, e.g. 1.237 with step 0.05 is cut to 1.23, has
 * remainder 0.03 and becomes 1.2; with step 5, 17 becomes 15.
 */
fun BigDecimal.roundDownToStep(
    step: BigDecimal?,
    roundingMode: java.math.RoundingMode
): BigDecimal {
    // A null step, a value below one step, or a non-positive step all yield exactly
    // BigDecimal.ZERO, which previousStepPrice relies on when it tests with equality.
    if (step == null) return BigDecimal.ZERO
    if (this < step) return BigDecimal.ZERO
    if (step <= BigDecimal(0)) return BigDecimal.ZERO

    var v = this

    // Normalize scale (only if step < 1)
    if (step < BigDecimal(1)) {
        // Only fractional steps cut the scale first, so roundingMode matters only there; whole
        // steps such as 5 skip straight to the remainder.
        val scaleDigits = countStepDecimals(step)
        v = v.setScale(scaleDigits, roundingMode)
    }

    // Floor to exact step multiple
    val remainder = v.remainder(step)
    if (remainder != BigDecimal.ZERO) {
        v = v.subtract(remainder)
    }

    return v.stripTrailingZerosSafe()
}

fun floorToStep(value: BigDecimal, step: BigDecimal?): BigDecimal =
    value.roundDownToStep(step, java.math.RoundingMode.DOWN)

/**
 * Moves value down by step, then truncates to priceStep's decimals, e.g. 1.005 minus 0.001 at step
 * 0.01 is 1.004 cut to 1. A null priceStep counts as 0, giving one decimal.
 */
fun subtractStepFloored(
    value: BigDecimal,
    step: BigDecimal?,
    priceStep: BigDecimal?
): BigDecimal {
    val s = step ?: BigDecimal.ZERO
    val scale = countStepDecimals(priceStep ?: BigDecimal.ZERO)

    var v = value.subtract(s)
    v = v.setScale(scale, java.math.RoundingMode.DOWN)

    if (v <= BigDecimal.ZERO) return BigDecimal.ZERO

    return v.stripTrailingZerosSafe()
}

/**
 * Snaps to the grid, then goes one step lower, e.g. 1.237 with step 0.01 floors to 1.23 and
 * returns 1.22; a result that reaches zero or below returns zero.
 */
fun previousStepPrice(
    current: BigDecimal,
    step: BigDecimal
): BigDecimal {
    val floored = floorToStep(current, step)

    if (floored == BigDecimal.ZERO) return BigDecimal.ZERO

    val next = floored.subtract(step)
    return if (next <= BigDecimal.ZERO) BigDecimal.ZERO
    else next.stripTrailingZerosSafe()
}

/**
 * Unlike addStepToPrice this does not floor first: value plus step is only truncated to
 * priceStep's decimals, and a negative sum comes back as zero.
 */
fun addStepFloored(
    value: BigDecimal,
    step: BigDecimal?,
    priceStep: BigDecimal?
): BigDecimal {
    val s = step ?: BigDecimal.ZERO
    val scale = countStepDecimals(priceStep ?: BigDecimal.ZERO)

    return value.add(s)
        .setScale(scale, java.math.RoundingMode.DOWN)
        .stripTrailingZerosSafe()
}

fun convertAskAmount(
    fromAskInfo: Price?, fromCurrency: Currency?,
    fromAmount: BigDecimal,
    toAskInfo: Price?, toCurrency: Currency?
): BigDecimal {
    // Throws on a null price. The source side uses ticker plus swing and the target side ticker
    // minus swing. The division keeps 34 significant digits, and the result is then shifted by
    // the difference in normalizationScale, e.g. 8 against 2 multiplies by 10^6.
    return fromAmount.times(fromAskInfo!!.ticker + fromAskInfo.swing)
        .divide(toAskInfo!!.ticker - toAskInfo.swing, java.math.MathContext.DECIMAL128)
        .scaleByPowerOfTen(fromCurrency?.normalizationScale
                ?.minus(toCurrency?.normalizationScale ?: 0) ?: 0)
}


/**
 * Mirror of convertAskAmount: the source side uses ticker minus swing and the target side ticker
 * plus swing, and the power of ten is from minus to normalizationScale, falling to 0 only when
 * toCurrency or its scale is null. Either price being null throws.
 */
fun convertBidAmount(
    fromAskInfo: Price?, fromCurrency: Currency?,
    fromAmount: BigDecimal,
    toAskInfo: Price?, toCurrency: Currency?
): BigDecimal {
    return fromAmount.times(fromAskInfo!!.ticker - fromAskInfo.swing)
        .divide(toAskInfo!!.ticker + toAskInfo.swing, java.math.MathContext.DECIMAL128)
        .scaleByPowerOfTen(toCurrency?.normalizationScale
                ?.let { (fromCurrency?.normalizationScale ?: 0) - it } ?: 0)
}

fun BigDecimal.formatAmount(
    currency: Currency?
): String {
    if (currency != null) {
        // The decimal count is minus smallestUnitScale clamped to 0..8, e.g. -2 gives 2 decimals,
        // -10 gives 8 and 3 gives 0.
        val monetaryDigitsAfterDecimal = Math.max(Math.min(-currency.smallestUnitScale, 8), 0)
        return formatWithDecimals(monetaryDigitsAfterDecimal)
    } else {
        if (this < BigDecimal.valueOf(10)) {
            return formatWithDecimals(8)
        } else if (this < BigDecimal.valueOf(100_000)) {
            // Keeps the first nine characters, then re-prints with the default six decimals and
            // grouping, e.g. 1234.56789012 becomes "1234.5678" and then "1,234.567800".
            var result = String.format(Locale.ENGLISH, "%.8f", this)
            result = result.substring(0, 9)
            result = String.format(Locale.ENGLISH, "%,f", BigDecimal(result).setScale(8, RoundingMode.DOWN))
            return if (result.stripTrailingZeros().length > 9) {
                result.stripTrailingZeros()
            } else {
                result
            }
        } else {
            // Six or more integer digits drop the fraction, rounding half up, e.g. 123456.7 prints
            // as "123,457".
            return String.format(Locale.ENGLISH, "%,.0f", this)
        }
    }
}

/**
 * A positive count fixes exactly that many decimals, zero or negative shows no decimals, and null
 * keeps the locale's default pattern; every case truncates, e.g. 1234.5678 with 2 gives
 * "1,234.56".
 */
fun BigDecimal.formatWithDecimals(decimals: Int?): String {
    val formatter = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
    if (decimals != null)
        if (decimals > 0)
            formatter.applyPattern("###,##0.".plus("0".repeat(decimals)))
        else
            formatter.applyPattern("###,###")

    formatter.roundingMode = RoundingMode.DOWN
    formatter.groupingSize = 3
    return formatter.format(this)
}

fun BigDecimal.formatToStep(step: BigDecimal?): String {
    // A null step counts as ONE for the decimal count, so no decimals are shown.
    val decimals = countStepDecimals(step ?: BigDecimal.ONE)
    val floored = floorToStep(this, step)
    return floored.formatWithDecimals(decimals).stripTrailingZeros()
}

fun BigDecimal.formatWithMarketStep(market: Market?): String {
    return formatToStep(market?.priceStep)
}


/**
 * Drops both the ASCII comma and the Arabic thousands separator, so the text has no grouping
 * marks.
 */
fun formatPlainAmount(amount: BigDecimal, currency: Currency): String {
    return amount.formatWithDecimals(-currency.smallestUnitScale)
            .replace(",", "")
            .replace("٬", "")
}


fun BalanceOverview.getBalanceInCurrency(
    currency: Currency?,
    toCurrency: Currency?,
    priceList: List<Price>,
    balanceType: AvailabilityFilter
): BigDecimal {
    val actualBalance =
        when (balanceType) {
            AvailabilityFilter.All -> {
                available + freeze
            }
            AvailabilityFilter.Available -> {
                available
            }
            AvailabilityFilter.Freeze -> {
                freeze
            }
        }
    return actualBalance.convertBalance(currency, toCurrency, priceList)
}

/**
 * Every failure returns -1: a null amount, list or currency, no target price, or a target ticker
 * of zero or below. The target price is the first match and the source price the last. E.g. 2
 * units at ticker 30 over ticker 1.5 give 40, and scales 8 and 2 shift that to 40000000.
 */
fun BigDecimal?.convertBalance(
    currency: Currency?,
    toCurrency: Currency?,
    priceList: List<Price>?
): BigDecimal {

    if (this == null || priceList == null) {
        return BigDecimal(-1)
    }

    if (currency == null || toCurrency == null) {
        return BigDecimal(-1)
    }

    val priceToCurrency = priceList.firstOrNull {
        it.currencySymbol == toCurrency.symbol
    }

    if (priceToCurrency == null || priceToCurrency.ticker <= BigDecimal.ZERO) {
        return BigDecimal(-1)
    }

    val priceCurrency = priceList.lastOrNull {
        it.currencySymbol == currency.symbol
    } ?: return BigDecimal(-1)

    return priceCurrency.ticker
        .times(this)
        .divide(priceToCurrency.ticker, java.math.MathContext.DECIMAL128)
        .scaleByPowerOfTen(currency.normalizationScale - toCurrency.normalizationScale)
}

fun formatChangePercent(marketStatus: MarketStatus?): String {
    if (marketStatus == null) return ""

    val sign: String
    val percent: String

    // The sign comes from comparing open and close, and the magnitude from their difference over
    // open, e.g. open 200 and close 190 give 0.05, then 5.00 and "-5.00%".
    if (marketStatus.open > BigDecimal.ZERO) {
        when {
            marketStatus.open > marketStatus.close -> {
                val diff = marketStatus.open - marketStatus.close
                val ratio = diff.divide(marketStatus.open, 8, RoundingMode.HALF_EVEN)
                percent = ratio.scaleByPowerOfTen(2).formatWithDecimals(2)
                sign = "-"
            }
            marketStatus.open < marketStatus.close -> {
                val diff = marketStatus.close - marketStatus.open
                val ratio = diff.divide(marketStatus.open, 8, RoundingMode.HALF_EVEN)
                percent = ratio.scaleByPowerOfTen(2).formatWithDecimals(2)
                sign = "+"
            }
            else -> {
                // Equal prices print "0.0%", while a non-positive open prints "0.00%".
                sign = ""
                percent = "0.0"
            }
        }
    } else {
        sign = ""
        percent = BigDecimal.ZERO.formatWithDecimals(2)
    }

    return String.format(Locale.US, "%s%s%s", sign, percent, "%")
}

/**
 * Floors first, so a price on the grid moves one step, 1.23 to 1.24 with step 0.01, and an
 * off-grid 1.237 also lands on 1.24.
 */
fun addStepToPrice(price: BigDecimal, step: BigDecimal): BigDecimal {
    val floored = floorToStep(price, step)
    return floored
        .add(step)
        .stripTrailingZerosSafe()
}

/**
 * Steps of one or more count the digits after the first, so 1 gives 0, 10 gives 1 and 25 gives 1;
 * fractions count digits after the point, so 0.05 gives 2. Zero has no '.', so substringAfter
 * returns "0" and the count is 1.
 */
fun countStepDecimals(step: BigDecimal): Int {
    return if (step >= BigDecimal.ONE) {
        step.stripTrailingZeros().toPlainString().length - 1
    } else {
        step.stripTrailingZeros().toPlainString().substringAfter('.')
            .length
    }
}

fun styleDecimalPrice(
    price: String,
    priceStep: BigDecimal,
    highlightColorRes: Int
): SpannableString {

    val stepDecimals = countStepDecimals(priceStep)
    var decimalsToHighlight = stepDecimals

    // Each bump adds one character to the highlighted tail, e.g. step 10000 gives 4 and then 5,
    // covering "0,000" at the end of "1,230,000"; 7 rises to 9.
    if (decimalsToHighlight > 3) decimalsToHighlight++
    if (decimalsToHighlight > 6) decimalsToHighlight++

    val span = SpannableString(price)

    val start = price.length - decimalsToHighlight

    // Styling applies only for steps above 1 and a tail strictly inside the string; otherwise the
    // text returns unstyled. The colour lookup throws when Application.instance is null.
    if (start > 0 && start < price.length && priceStep > BigDecimal.ONE) {
        // smaller size
        span.setSpan(
            RelativeSizeSpan(0.8f),
            start,
            price.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // highlight color
        span.setSpan(
            ForegroundColorSpan(
                Application.instance?.resources!!.getColor(highlightColorRes)
            ),
            start,
            price.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return span
}

fun BigDecimal.formatAbbreviated(formatter: (BigDecimal) -> String): String {
    var suffix = ""
    val zhilionths = BigDecimal(1000000)
    val bhilionths = BigDecimal(1000000000)
    val conversions = arrayOf(zhilionths, bhilionths)
    val suffixes = arrayOf("M", "B")
    val sign = this.signum()
    var value = this.abs()
    // Checks billions before millions, and the test is strictly greater, so exactly 1000000 stays
    // unabbreviated.
    for (i in conversions.indices.reversed()) {
        if (value > conversions[i]) {
            value = value.divide(conversions[i], 2, RoundingMode.HALF_EVEN)
            suffix = suffixes[i]
            break
        }
    }
    // An unabbreviated value still goes through formatter as its absolute value and keeps a
    // trailing space; an abbreviated one shows up to two decimals, e.g. 2345678901 becomes "2.35
    // B".
    return "${if (sign == -1) "-" else ""}${if (this.abs() == value) formatter(value) else value.formatWithDecimals(2).stripTrailingZeros()} $suffix"
}

/**
 * Every non-digit is dropped, including the point and the minus sign, so "-1,234.5" gives 12345
 * and text without digits gives 0.
 */
fun String.parseDigits(): BigDecimal {
    val digitsOnly = buildString {
        for (c in this@parseDigits) {
            if (c.isDigit()) append(c)
        }
    }
    return (digitsOnly.toBigDecimalOrNull() ?: BigDecimal(0))
}

/**
 * Multiplies by percent over a hundred, e.g. 15 percent of 200 is 0.15 times 200, giving 30.00.
 */
fun percentOfValue(value: BigDecimal, percent: BigDecimal): BigDecimal {
    return (percent.movePointLeft(2))
        .multiply(value)
}

/**
 * Only value is made positive; a zero base gives 0, and 25 over 200 gives 0.125, shown as
 * 12.50000000.
 */
fun percentOfBase(value: BigDecimal, base: BigDecimal): BigDecimal {
    return if (base.signum() == 0) BigDecimal.valueOf(0)
    else value.abs().divide(base, 8, java.math.RoundingMode.HALF_EVEN)
        .scaleByPowerOfTen(2)
}

/**
 * Equal amounts return exactly 100 without a float division; no accumulated record gives 0.
 */
fun getDepthPercent(record: DepthRecord, accumulatedRecord: DepthRecord?): Float {
    if (accumulatedRecord != null) {
        val depthPercent =
            if (record.amount == accumulatedRecord.amount) 100f
            else ((record.amount.toFloat() / accumulatedRecord.amount.toFloat()) * 100)
        return depthPercent
    }
    return 0f
}


fun combineBalances(
    currencies: List<Currency>,
    toCurrencySymbol: String,
    getCurrency: (String) -> Currency?,
    priceData: LiveData<List<Price>>,
    balanceOverview: LiveData<List<BalanceOverview>>,
    balanceType: AvailabilityFilter
): LiveData<List<Pair<BalanceOverview, BigDecimal>>> {
    return CombinedLiveData(priceData, balanceOverview) { prices, balances ->
        val balancesNew = mutableListOf<Pair<BalanceOverview, BigDecimal>>()

        // keep only balances whose currency is in currencies
        val balancesWZ = mutableListOf<BalanceOverview>()
        // A balance is added once per currency with the same symbol, so repeated symbols in
        // currencies repeat it.
        for (b in balances) {
            for (c in currencies) {
                if (c.symbol == b.assetName) {
                    balancesWZ.add(b)
                }
            }

        }

        // then keep only supported currencies
        val balancesZ = mutableListOf<BalanceOverview>()
        for (b in balancesWZ) {
            if (b.assetName.isCurrencySupported()) {
                balancesZ.add(b)
            }
        }

        // Output follows the order of balances, and each value is -1 where convertBalance could
        // not convert it.
        for (b in balancesZ) {
            balancesNew.add(
                Pair(
                    b,
                    b.getBalanceInCurrency(
                        getCurrency(b.assetName),
                        getCurrency(toCurrencySymbol),
                        prices,
                        balanceType
                    )
                )
            )
        }
        balancesNew
    }
}

fun combineBalancesAll(
    currencies: List<Currency>,
    toCurrencSymbol: String,
    getCurrency: (String) -> Currency?,
    priceData: LiveData<List<Price>>,
    balanceOverview: LiveData<List<BalanceOverview>>
): LiveData<List<Pair<BalanceOverview, BigDecimal>>> {
    return combineBalances(
        currencies, toCurrencSymbol, getCurrency, priceData, balanceOverview,
        AvailabilityFilter.All
    )
}

/**
 * Re-parsing the plain string drops trailing zeros without leaving a negative scale, so 100 stays
 * scale 0 rather than 1E+2.
 */
fun BigDecimal.stripTrailingZerosSafe(): BigDecimal {
    if (this <= BigDecimal.ZERO) return BigDecimal.ZERO
    return BigDecimal(this.stripTrailingZeros().toPlainString())
}

/** [roundDownToStep] under the name its callers use, flooring unless told otherwise. */
@JvmOverloads
fun BigDecimal.roundToStep(step: BigDecimal?, roundingMode: RoundingMode = RoundingMode.DOWN): BigDecimal =
    roundDownToStep(step, roundingMode)

/**
 * The extension formatAmount already compiles to a static formatAmount(BigDecimal, Currency), so
 * this wrapper needs its own JVM name to avoid a clashing signature.
 */
@JvmName("formatAmountOf")
fun formatAmount(amount: BigDecimal, currency: Currency?): String = amount.formatAmount(currency)
