/*
 * Hands balances to the adapter after dropping entries whose asset name is a fiat symbol; a null
 * list reaches submitList as null.
 */
package app.giftcard.coroutines

import io.nordadex.stadroid.data.isFiatSymbol
import io.nordadex.stadroid.wallet.data.model.BalanceOverview

class CryptoBalanceFilter(private val adapter: CurrencyBalanceAdapter) : suspend (List<BalanceOverview>?) -> Unit {
    override suspend fun invoke(balances: List<BalanceOverview>?) {
        adapter.submitList(balances?.filterNot { it.assetName.isFiatSymbol() })
    }
}
