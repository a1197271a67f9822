/*
 * Puts a fresh NewMyOrdersFragment into the trade screen's orders container, filtered to the view
 * model's current market and with its filters hidden. The factory below wraps this as a collector
 * that ignores the emitted name and rereads the market from the view model.
 */
package trade

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.exbito.app.R
import io.nordadex.stadroid.dashboard.presentation.NewMyOrdersFragment
import io.nordadex.stadroid.market.presentation.trade.TradeFragment

suspend fun marketNameObserverContinuation(
    fragment: TradeFragment
) {
    // requireView throws IllegalStateException when there is no view, so this must run while the
    // view exists.
    val view = fragment.requireView()
    val transaction = fragment.childFragmentManager.beginTransaction()
    val containerId = view.findViewById<FragmentContainerView>(R.id.orders_container).id
    val ordersFragment: Fragment = NewMyOrdersFragment().apply {
        arguments = bundleOf(
            "market_filter" to fragment.viewModel.currentMarket.value,
            "show_filters" to false
        )
    }
    // replace removes whatever fragment the container already holds, so repeated market changes
    // leave only one orders list.
    transaction.replace(containerId, ordersFragment, null)
    transaction.commit()
}

/** The collector of the current market, as TradeFragment hands it over (completion is unused). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun MarketNameObserverContinuation(fragment: TradeFragment, completion: Any?): suspend (String) -> Unit =
    { marketNameObserverContinuation(fragment) }
