/*
 * Refreshes the gift card receipt screen when a currency arrives, by running the fragment's
 * pending data-binding updates at once.
 */
package giftcard.receipt

import io.nordadex.stadroid.more.giftcard.presentation.receipt.GiftCardReceiptFragment
import io.nordadex.stadroid.wallet.data.model.Currency

class GiftCardCurrencyObserver(val fragment: GiftCardReceiptFragment) {

    fun handleCurrency(currency: Currency?) {
        fragment.viewDataBinding.executePendingBindings()
    }

}
