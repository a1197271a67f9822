package app.market.depth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import io.nordadex.stadroid.data.checkDepthsForMyOrders
import io.nordadex.stadroid.market.data.model.Depth
import io.nordadex.stadroid.market.data.model.DepthRecord
import io.nordadex.stadroid.market.data.model.MarketDepthEvent
import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment
import util.resetScroll
import java.math.BigDecimal

/**
 * "init" rebuilds the list from a full snapshot and "update" applies changes on top of it. Events
 * for another market and any other event name are ignored.
 */
private suspend fun MarketSingleDepthFragment.updateDepthList(view: View, depthEvent: MarketDepthEvent) {
    when(depthEvent.event) {
        "init" -> {
            if (depthEvent.depth.market == viewModel.currentMarket.value) {
                // Both steps fall back to zero while no market is loaded.
                adapter.priceStep = (viewModel.market.value)?.priceStep ?: BigDecimal.ZERO
                adapter.amountStep = (viewModel.market.value)?.amountStep ?: BigDecimal.ZERO

                depthEvent.depth?.let { depth: Depth ->
                    val records = if (depthType == "depth_asks") {
                        // depthInterval must hold a numeric String, or the cast or the BigDecimal
                        // parse throws.
                        checkDepthsForMyOrders(depth,
                            orders,
                            BigDecimal( viewModel.depthInterval.value as String),
                            "depth_asks").asks.toMutableList()
                    } else {
                        checkDepthsForMyOrders(depth,
                            orders,
                            BigDecimal(viewModel.depthInterval.value as String),
                            "depth_bids").bids.toMutableList()
                    }
                    // Drop the current selection before all records are replaced
                    if (adapter.selectedRecord != null) {
                        adapter.notifyItemRangeChanged(0, adapter.itemCount)
                    }
                    adapter.selectedRecord = null
                    adapter.items.c()
                    adapter.items.d()
                    adapter.items.a(records)
                    adapter.items.e()
                    adapter.findMaxValueByAmount()
                    // The click callback gets the first record only when h is positive.
                    if (adapter.items.h > 0) {
                        adapter.onRecordClick?.invoke(adapter.items.g(0))
                    }
                    refreshAdapterCount(view)

                    observeLayoutHeight(view)
                }
                // The scroll position is reset after every full snapshot, not after updates.
                view.findViewById<RecyclerView>(R.id.list_depths).resetScroll()
            }
        }
        "update" -> {
            if (depthEvent.depth.market == viewModel.currentMarket.value) {

                depthEvent.depth?.let { depth: Depth ->
                    observeLayoutHeight(requireView())
                    val records: List<DepthRecord> = if (depthType == "depth_asks") {
                        checkDepthsForMyOrders(
                            depth,
                            orders,
                            BigDecimal(viewModel.depthInterval.value as String),
                            "depth_asks"
                        ).asks
                    } else {
                        checkDepthsForMyOrders(depth,
                            orders,
                            BigDecimal(viewModel.depthInterval.value as String),
                            "depth_bids").bids
                    }
                    adapter.items.c()
                    // Records whose amount dropped to zero leave the list, the others are added or replaced
                    records.filter { it.amount.compareTo(BigDecimal.ZERO) == 0 }.forEach {
                        adapter.items.h(it)
                    }
                    adapter.items.a(records.filter {
                        it.amount.compareTo(BigDecimal.ZERO) != 0
                    })
                    adapter.items.e()
                    adapter.findMaxValueByAmount()
                    if (adapter.items.h > 0) {
                        adapter.onRecordClick?.invoke(adapter.items.g(0))
                    }
                    // Every applied update scrolls back to the top.
                    scrollToTop()
                }
            }
        }
    }
}
