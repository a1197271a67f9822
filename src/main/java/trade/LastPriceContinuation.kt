package trade

import android.view.View
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment

/**
 * Observing with viewLifecycleOwner ends updates once the fragment's view is destroyed.
 */
suspend fun lastPriceContinuation(
    fragment: VerticalTradeFragment,
    view: View
) {
    // Observe the LiveData and handle its data changes
    fragment.viewModel.priceList.observe(fragment.viewLifecycleOwner, VerticalBestPriceObserver(view, fragment))
}
