package io.nordadex.stadroid.more.history.swaps

import androidx.navigation.NavDirections
import io.nordadex.stadroid.more.model.SwapTransaction
import swaps.history.ActionSwapsHistoryToTransactionDetail

/** Safe Args style action of the swap history in res/xml/nav_graph_main.xml: the swap's receipt (transactionDetailFragment). */
class SwapsHistoryFragmentDirections private constructor() {
    companion object {
        fun actionSwapsHistoryFragmentToSwapHistoryDetailsFragment(swap: SwapTransaction): NavDirections =
            ActionSwapsHistoryToTransactionDetail(swap.id, swap.sourcePrice?.currencySymbol, false, null)
    }
}
