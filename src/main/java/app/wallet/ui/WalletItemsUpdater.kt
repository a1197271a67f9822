package app.wallet.ui

import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.presentation.WalletFragment
import java.math.BigDecimal

fun WalletFragment.updateWalletItemsInternal(balances: List<Pair<BalanceOverview, BigDecimal>>) {
    // While list updates are disabled, incoming balances are dropped, not kept for later.
    if (!isListUpdateEnabled) return
    // Once the list is in, the list view lays out again: rows that the new list adds showed only at the next layout the
    // screen made for another reason (the hide toggle's), as the first two did
    balanceFormatter.submitList(balances) { view?.findViewById<android.view.View>(com.exbito.app.R.id.walletRecyclerView)?.requestLayout() }
}
