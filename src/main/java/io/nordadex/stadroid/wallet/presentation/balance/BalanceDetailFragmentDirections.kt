package io.nordadex.stadroid.wallet.presentation.balance

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

/**
 * Navigation from one asset's balance page: its deposit, withdraw and swap (with the symbol), the
 * markets, the orders and the transaction history (where the transaction type is chosen).
 */
object BalanceDetailFragmentDirections {
    private fun withSymbol(actionId: Int, symbol: String): NavDirections = object : NavDirections {
        override val actionId = actionId
        override val arguments = bundleOf("symbol" to symbol)
    }

    fun toDeposit(symbol: String) = withSymbol(R.id.action_balanceDetailFragment_to_depositFragment, symbol)
    fun toWithdraw(symbol: String) = withSymbol(R.id.action_balanceDetailFragment_to_withdrawFragment, symbol)
    fun toSwap(symbol: String) = withSymbol(R.id.swap_fragment, symbol)  // the swap reads the coin (or fiat) from "symbol"
    fun toTradeList(): NavDirections = ActionOnlyNavDirections(R.id.marketTabFragment)
    fun toOrders(): NavDirections = ActionOnlyNavDirections(R.id.myOrdersFragment)
    fun toSelectTransactionType(): NavDirections = ActionOnlyNavDirections(R.id.allTransactionsHistoryFragment)
}
