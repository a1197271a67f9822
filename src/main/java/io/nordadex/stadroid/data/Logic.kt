/*
 * Classifies currency symbols against fixed fiat and stable coin lists, the user settings'
 * supported currencies, or CoinLists, and holds a preferred market order. Depth prices are
 * bucketed by an interval so that entries can be flagged as the user's own orders. The
 * settings-based checks fetch user settings through the Hilt entry point on every call. They throw
 * if the application instance or the supported currency list is null.
 */
package io.nordadex.stadroid.data

import app.di3.CoinLists
import app.ui4.BuildType
import android.content.Context
import app.util.AppHelpers
import dagger.hilt.EntryPoints
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.di.CustomEntryPoint
import io.nordadex.stadroid.market.data.model.Depth
import io.nordadex.stadroid.market.data.model.Order
import io.nordadex.stadroid.wallet.data.model.PaymentMethod
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Each fiat appears with a T-prefixed twin. TUSD is also listed as a stable coin, so it counts as
 * both.
 */
val fiats = arrayOf(
    "IRR", "TIRR",
    "USD", "TUSD",
    "EUR", "TEUR",
    "GBP", "TGBP",
    "TRY", "TTRY"
)

val stableCoins = arrayOf("USDT", "DAI", "USDC", "BUSD", "TUSD")

val marketsOrdering = listOf(
    "USD_IRR", "EUR_IRR", "GBP_IRR", "TRY_IRR",
    "BTC_IRR", "USDT_IRR", "BTC_USDT",
    "ETH_IRR", "ETH_USDT", "XRP_IRR", "BCH_IRR",
    "LTC_IRR", "BTC_TRY", "USDT_TRY",
    "TIRR_TIRR", "TUSD_TIRR", "TEUR_TIRR", "TGBP_TIRR", "TTRY_TIRR",
    "TBTC_TIRR", "TBTC_TTRY", "TUSDT_TIRR", "TUSDT_TTRY", "TBTC_TUSDT",
    "TETH_TIRR", "TXRP_TIRR", "TBCH_TIRR", "TLTC_TIRR",
    "TRX_IRR", "LINK_IRR", "ADA_IRR", "DAI_IRR", "BNB_IRR",
    "XLM_IRR", "XLM_USDT"
)

/**
 * Divides by the interval raised to at least 1, keeping the price's scale with half-even rounding.
 * For example, 12350 / 100 gives 124 and 12345 / 100 gives 123. A null or sub-1 interval leaves
 * the price unchanged, and a null price gives null.
 */
fun applyInterval(price: BigDecimal?, interval: BigDecimal?): BigDecimal? =
    price?.divide(BigDecimal.ONE.max(interval ?: BigDecimal.ZERO), RoundingMode.HALF_EVEN)

fun Depth.checkDepthsForMyOrders(
    myActiveOrders: List<Order>, depthInterval: BigDecimal?, depthType: String
): Depth {
    val myOrderPriceList = myActiveOrders.map { applyInterval(it.price, depthInterval) }
    // Flags an entry when its bucketed price equals any bucketed order price, and BigDecimal
    // equality also compares scale. Only the side named by depthType is updated in place, any
    // other value changes nothing, and the same instance is returned.
    when (depthType) {
        "depth_asks" -> asks.forEach { it.isMyOrder = applyInterval(it.price, depthInterval) in myOrderPriceList }
        "depth_bids" -> bids.forEach { it.isMyOrder = applyInterval(it.price, depthInterval) in myOrderPriceList }
    }
    return this
}

/** The Hilt entry point of the given context's application. */
private fun <T> AppHelpers.component(context: Context, entryPoint: Class<T>): T = EntryPoints.get(context, entryPoint)

fun getCryptocurrencies(): List<String> {
    val userSettings = AppHelpers.component(
        Application.instance!!,
        CustomEntryPoint::class.java
    ).provideUserSettings()
    // Supported currencies with every fiat removed, T-prefixed ones included.
    return (userSettings.supportedCurrencies()!! - fiats).toList()
}

fun String.isCryptocurrencySymbol(): Boolean {
    return getCryptocurrencies().contains(this)
}

/**
 * Also excludes stable coins, so a supported USDT gives false here but true from
 * isCryptocurrencySymbol.
 */
fun String.isJustCryptocurrencySymbol(): Boolean {
    return getCryptocurrencies().minus(stableCoins).contains(this)
}

fun String?.isStableCoin(): Boolean {
    return stableCoins.contains(this)
}

fun String?.isFiatSymbol(): Boolean {
    return fiats.contains(this)
}

fun String?.isStableOrFiat(): Boolean {
    return isFiatSymbol() || isStableCoin()
}

fun String.isCurrencySupported(): Boolean {
    val userSettings = AppHelpers.component(
        Application.instance!!,
        CustomEntryPoint::class.java
    ).provideUserSettings()

    // Outside release builds every currency is treated as supported
    return userSettings.supportedCurrencies()!!.contains(this) || "release" != BuildType.RELEASE.value
}

fun String.isNewCurrency(): Boolean {
    val userSettings = AppHelpers.component(
        Application.instance!!, CustomEntryPoint::class.java
    ).provideUserSettings()

    // True for a supported currency that CoinLists.coinSymbols does not contain.
    return userSettings.supportedCurrencies()!!.contains(this) && this !in CoinLists.coinSymbols
}

fun String.isChainSupported(): Boolean {
    return this in CoinLists.coinCodes
}

fun String.isSwapSupported(): Boolean {
    return isCurrencySupported()
}

fun String.isMarketSupported(): Boolean {
    return CoinLists.tradingPairs.contains(this)
}

fun String.isPaymentGatewaySupported(): Boolean {
    return CoinLists.paymentMethods.contains(this)
}

/**
 * Gateway names are matched exactly, case included.
 */
fun PaymentMethod.isBankAccountRequires(): Boolean {
    val array = arrayOf(
        "bank_transfer",
        "eft"
    )
    return array.contains(this.gateway)
}

fun PaymentMethod.isBankCardRequires(): Boolean {
    val array = arrayOf(
        "zibal_ir",
        "pay_ir",
        "jibit_ir",
        "shetab"
    )
    return array.contains(this.gateway)
}
