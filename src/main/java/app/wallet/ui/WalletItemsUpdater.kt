package app.wallet.ui

import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.presentation.WalletFragment
import java.math.BigDecimal

fun WalletFragment.updateWalletItemsInternal(balances: List<Pair<BalanceOverview, BigDecimal>>) {
    // While list updates are disabled, incoming balances are dropped, not kept for later.
    if (!isListUpdateEnabled) return
    balanceFormatter.submitList(balances)
}
