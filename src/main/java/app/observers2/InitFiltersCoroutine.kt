/*
 * Rebuilds the filter chips on the my-orders screen from the view model's current filters, then
 * asks the view model to filter the order list. The chip group is cleared first, then one chip is
 * added for each active filter in a fixed order: market, market type, order side, order type, date
 * range. Each chip gets a removal action built from the fragment and the view.
 * InitFiltersCoroutine wraps the suspend function in a lambda that ignores its argument.
 */
package app.observers2

import android.view.View
import app.ui3.toAbsoluteDate
import app.observers2.FilterChipClearAction as ClearDateRangeFilter
import app.observers2.FilterChipDismissAction as ClearMarketFilter
import app.observers2.RemoveChipAndFilterA as ClearFirstMarketTypeFilter
import app.observers2.RemoveChipAndFilterB as ClearSecondMarketTypeFilter
import app.observers2.RemoveChipAndRefreshA as ClearBuyOrdersFilter
import app.observers2.RemoveChipAndRefreshB as ClearSellOrdersFilter
import app.observers2.RemoveChipAndSortA as ClearLimitOrderFilter
import app.observers2.RemoveChipAndSortB as ClearMarketOrderFilter
import app.di3.AppUrls
import app.ui3.formatDateRange
import app.ui3.getCoinName
import views.ViewInflater
import com.exbito.app.R
import com.google.android.material.chip.ChipGroup
import io.nordadex.stadroid.dashboard.presentation.NewMyOrdersFragment

suspend fun NewMyOrdersFragment.initFiltersCoroutine(view: View) {
  val selectedMarket = viewModel.cryptoFilter.value
  // These filter values are cast to Number, so each must be non-null when this runs.
  val marketTypeFilter = (viewModel.marketTypeFilter.value as Number).toInt()
  val orderSideFilter = (viewModel.orderSideFilter.value as Number).toInt()
  val orderTypeFilter = (viewModel.orderTypeFilter.value as Number).toInt()
  val dateRangeFilter = viewModel.dateRangeFilter.value as Pair<*, *>?
  view.findViewById<ChipGroup>(R.id.filters_placeholder).removeAllViews()
  if (selectedMarket != null) {
    view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(ViewInflater.createChip(requireContext(),
    selectedMarket.getCoinName(requireContext()), ClearMarketFilter(this, view)))
  }
  val withdrawCurrencies = AppUrls.withdrawCurrencies
  // The market type filter holds the hash code of the selected currency
  if (marketTypeFilter == withdrawCurrencies[0].hashCode()) view.findViewById<ChipGroup>(R.id.filters_placeholder)
    .addView(
  ViewInflater.createChip(requireContext(),
  getString(R.string.market_type_placeholder).format(withdrawCurrencies[0].getCoinName(requireContext())),
  ClearFirstMarketTypeFilter(this, view))) else if (marketTypeFilter == withdrawCurrencies[1].hashCode()) view.findViewById<ChipGroup>(R.id.filters_placeholder)
    .addView(
  ViewInflater.createChip(requireContext(),
  getString(R.string.market_type_placeholder).format(withdrawCurrencies[1].getCoinName(requireContext())),
  ClearSecondMarketTypeFilter(this, view)))
  // The side filter holds a view id, so it is compared with the buy and sell option ids; any other
  // value adds no chip.
  if (orderSideFilter == R.id.order_side_buy) view.findViewById<ChipGroup>(R.id.filters_placeholder)
    .addView(
  ViewInflater.createChip(requireContext(),
  getString(R.string.buy_orders), ClearBuyOrdersFilter(this, view))) else if (orderSideFilter == R.id.order_side_sell) view.findViewById<ChipGroup>(R.id.filters_placeholder)
    .addView(
  ViewInflater.createChip(requireContext(),
  getString(R.string.sell_orders), ClearSellOrdersFilter(this, view)))
  // Order type works the same way: only the limit and market order ids add a chip.
  when (orderTypeFilter) {
    R.id.order_type_limit_order -> view.findViewById<ChipGroup>(R.id.filters_placeholder)
        .addView(
    ViewInflater.createChip(requireContext(),
    getString(R.string.limit_order), ClearLimitOrderFilter(this, view)))
    R.id.order_type_market_order -> view.findViewById<ChipGroup>(R.id.filters_placeholder)
        .addView(
    ViewInflater.createChip(requireContext(),
    getString(R.string.market_order), ClearMarketOrderFilter(this, view)))
  }
  if (dateRangeFilter != null) {
    // Both ends of the range are read as Numbers and widened to Long before formatting with
    // toAbsoluteDate.
    val from = (dateRangeFilter.first as Number).toLong()
    val to = (dateRangeFilter.second as Number).toLong()
    view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(ViewInflater.createChip(requireContext(),
    formatDateRange(from, to) { it.toAbsoluteDate() }, ClearDateRangeFilter(this, view)))
  }
  // Runs after every chip is placed, whether or not any filter was active.
  viewModel.filterOrderList()
}

/** The collector NewMyOrdersFragment hands its filter events to (completion is unused). */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun InitFiltersCoroutine(fragment: NewMyOrdersFragment, view: View, completion: Any?): suspend (Any?) -> Unit =
    { fragment.initFiltersCoroutine(view) }
