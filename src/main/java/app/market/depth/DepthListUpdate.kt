/*
 * Applies depth events for the shown market to one side of the book. An "init" event replaces
 * every record, sets the step sizes, drops the selection and scrolls to the top. An "update" event
 * merges into the records already held. Both pass through checkDepthsForMyOrders with the
 * fragment's orders list, the same list checkActiveOrders fills, and with the view model's
 * interval. After either event the selection callback receives the first record.
 */
package app.market.depth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import io.nordadex.stadroid.data.checkDepthsForMyOrders
import io.nordadex.stadroid.market.data.model.Depth
import io.nordadex.stadroid.market.data.model.DepthRecord
import io.nordadex.stadroid.market.data.model.MarketDepthEvent
import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment
import views.ViewUtils
import java.math.BigDecimal

suspend fun MarketSingleDepthFragment.updateDepthList(view: View, depthEvent: MarketDepthEvent) {
    when(depthEvent.event) {
        "init" -> {
            if (depthEvent.depth.market == viewModel.currentMarket.value) {
                // Missing market data gives zero steps rather than null.
                adapter.priceStep = (viewModel.market.value)?.priceStep ?: BigDecimal.ZERO
                adapter.amountStep = (viewModel.market.value)?.amountStep ?: BigDecimal.ZERO

                depthEvent.depth?.let { depth: Depth ->
                    val records = if (depthType == "depth_asks") {
                        // The interval is cast to String and parsed as a BigDecimal, so a
                        // non-string or non-numeric value throws here.
                        depth.checkDepthsForMyOrders(orders,
                            BigDecimal( viewModel.depthInterval.value as String),
                            "depth_asks").asks.toMutableList()
                    } else {
                        depth.checkDepthsForMyOrders(orders,
                            BigDecimal(viewModel.depthInterval.value as String),
                            "depth_bids").bids.toMutableList()
                    }
                    // Drop the current selection before all records are replaced
                    if (adapter.selectedRecord != null) {
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    }
                    adapter.selectedRecord = null
                    // The clear and the addAll sit inside one batch, so their changes are reported
                    // together.
                    adapter.records.beginBatchedUpdates()
                    adapter.records.clear()
                    adapter.records.addAll(records)
                    adapter.records.endBatchedUpdates()
                    // This runs after the new records are in, because the largest amount may have
                    // changed.
                    adapter.findMaxValueByAmount()
                    // The selection callback gets the first record, the side's best price, when the list has one.
                    if (adapter.records.size() > 0) {
                        adapter.onRecordSelected?.invoke(adapter.records.get(0))
                    }
                    refreshAdapterCount(view)

                    observeLayoutHeight(view)
                }
                // A fresh snapshot always starts at the top of the list.
                ViewUtils.scrollToTop(view.findViewById<RecyclerView>(R.id.list_depths))
            }
        }
        "update" -> {
            if (depthEvent.depth.market == viewModel.currentMarket.value) {

                depthEvent.depth?.let { depth: Depth ->
                    observeLayoutHeight(requireView())
                    val records: List<DepthRecord> = if (depthType == "depth_asks") {
                        depth.checkDepthsForMyOrders(
                            orders,
                            BigDecimal(viewModel.depthInterval.value as String),
                            "depth_asks"
                        ).asks
                    } else {
                        depth.checkDepthsForMyOrders(orders,
                            BigDecimal(viewModel.depthInterval.value as String),
                            "depth_bids").bids
                    }
                    // Unlike init, nothing is cleared here and the current selection is kept; the
                    // incoming records are merged into those shown.
                    adapter.records.beginBatchedUpdates()
                    // Records whose amount dropped to zero leave the list, the others are added or replaced
                    records.filter { it.amount.compareTo(BigDecimal.ZERO) == 0 }.forEach {
                        adapter.records.remove(it)
                    }
                    adapter.records.addAll(records.filter {
                        it.amount.compareTo(BigDecimal.ZERO) != 0
                    })
                    adapter.records.endBatchedUpdates()
                    adapter.findMaxValueByAmount()
                    // As in init, the callback receives the first record again after each merge.
                    if (adapter.records.size() > 0) {
                        adapter.onRecordSelected?.invoke(adapter.records.get(0))
                    }
                    // Unlike init, this scrolls through the fragment's own scrollToTop and does
                    // not refresh the adapter count.
                    scrollToTop()
                }
            }
        }
    }
}
