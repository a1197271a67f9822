/*
 * Passes each chosen currency to the amount watcher, so its formatting follows that currency.
 */
package app.giftcard.coroutines

import app.ui4.AmountFormatWatcher
import io.nordadex.stadroid.wallet.data.model.Currency

class CurrencyValueUpdater(private val valueTextWatcher: AmountFormatWatcher) {
    operator fun invoke(currency: Currency) {
        valueTextWatcher.currency = currency
    }
}
