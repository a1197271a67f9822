/*
 * Extension helpers that look up currency metadata in CryptocurrencyCatalog for several data
 * types, plus shared date formats. Market, MarketSummary and Book pass their market name through
 * MainViewModel's baseSymbol and quoteSymbol to find both currencies. Price, BalanceHistory,
 * BalanceOverview, ReferralTransaction and PaymentMethod each look up one symbol inside
 * unjustifiedSilence. Both date formats are built lazily on first use and then shared.
 */
package io.nordadex.stadroid.data

import main.MainViewModel
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.min
import catalog.CryptocurrencyCatalog
import errors.unjustifiedSilence

// conversions
val dateFormatter by lazy {
    // Day, English month abbreviation, year and 24-hour time, used for display.
    SimpleDateFormat("dd MMM yyyy HH:mm", Locale.ENGLISH)
}
val dateSerializer by lazy {
    // The layout that serialize() writes: date, 'T', then time with six S digits.
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.ENGLISH)
}
fun Date.serialize() = dateSerializer.format(this)

// Currency
fun io.nordadex.stadroid.data.Currency.humanizeSwapStep() = swapStep?.setScale(min(-smallestUnitScale, 8), RoundingMode.HALF_EVEN)

// Market
fun Market.baseCurrency() = CryptocurrencyCatalog[MainViewModel.baseSymbol(name)]
fun Market.quoteCurrency() = CryptocurrencyCatalog[MainViewModel.quoteSymbol(name)]

// MarketSummary
fun MarketSummary.baseCurrency() = CryptocurrencyCatalog[MainViewModel.baseSymbol(name)]
fun MarketSummary.quoteCurrency() = CryptocurrencyCatalog[MainViewModel.quoteSymbol(name)]

// Book
fun Book.baseCurrency() = CryptocurrencyCatalog[MainViewModel.baseSymbol(market)]
fun Book.quoteCurrency() = CryptocurrencyCatalog[MainViewModel.quoteSymbol(market)]

// Price
val Price.currency get() = unjustifiedSilence { CryptocurrencyCatalog[currencySymbol] }
val Price.criterionCurrency get() = unjustifiedSilence { CryptocurrencyCatalog[criterionCurrencySymbol] }

// BalanceHistory
val BalanceHistory.currency get() = unjustifiedSilence { CryptocurrencyCatalog[assetName] }
/**
 * Returns assetName unchanged.
 */
val BalanceHistory.currencySymbol get() = assetName

// BalanceOverview
val BalanceOverview.currency get() = unjustifiedSilence { CryptocurrencyCatalog[assetName] }
val BalanceOverview.currencySymbol get() = assetName

// ReferralTransaction
val ReferralTransaction.currency get() = unjustifiedSilence { CryptocurrencyCatalog[criterionCurrencySymbol] }

// PaymentMethod
val PaymentMethod.fiat get() = unjustifiedSilence { CryptocurrencyCatalog[fiatSymbol] }
