/*
 * Rebuilds the row of filter chips from the view model's current filter values. It clears the
 * filters_placeholder group, then adds at most one chip per filter in a fixed order: coin, market
 * type, order side, order type and date range. Each chip gets its own removal callback built from
 * the fragment and view. Finally it calls the view model's hasActiveFilters.
 */
package app.myorders.tasks

import android.view.View
import app.di3.AppUrls
import app.ui3.formatDateRange
import app.ui3.getCoinName
import com.google.android.material.chip.ChipGroup
import com.exbito.app.R
import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment
import widgets.createChip

fun InitFiltersContinuation(fragment: MyOrdersFragment, view: View) {
    // Each filter is read once at the start, so the chips reflect the values at call time, and a
    // later change needs another call.
    val cryptoValue = fragment.viewModel.cryptoFilter.value
    val marketTypeValue = fragment.viewModel.marketTypeFilter.value
    val orderSideValue = fragment.viewModel.orderSideFilter.value
    val orderTypeValue = fragment.viewModel.orderTypeFilter.value
    val dateRangeValue = fragment.viewModel.dateRangeFilter.value
    // Clearing first means a repeated call replaces the chips instead of appending duplicates.
    view.findViewById<ChipGroup>(R.id.filters_placeholder).removeAllViews()
    // A null coin filter adds no chip; otherwise the label comes from getCoinName with the coin
    // value and the context.
    if (cryptoValue != null) {
        view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
            createChip(
                fragment.requireContext(),
                getCoinName(cryptoValue, fragment.requireContext()),
                RemoveStatusFilterChip(fragment, view)
            )
        )
    }
    val withdrawCurrencies = AppUrls.withdrawCurrencies
    // The market-type filter holds the hashCode of a withdrawCurrencies entry, so it is compared
    // with entry 0 and then with entry 1, and any other value adds no chip. withdrawCurrencies
    // needs an element at each index read here, or get throws.
    if (marketTypeValue == withdrawCurrencies.get(0).hashCode()) {
        view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
            createChip(
                fragment.requireContext(),
                String.format(
                    fragment.getString(R.string.market_type_placeholder),
                    getCoinName(
                        withdrawCurrencies.get(0),
                        fragment.requireContext()
                    )
                ),
                ChipRemovalLambda(fragment, view)
            )
        )
    } else if (marketTypeValue == withdrawCurrencies.get(1).hashCode()) {
        view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
            createChip(
                fragment.requireContext(),
                String.format(
                    fragment.getString(R.string.market_type_placeholder),
                    getCoinName(
                        withdrawCurrencies.get(1),
                        fragment.requireContext()
                    )
                ),
                ChipRemovalAltLambda(fragment, view)
            )
        )
    }
    // The side filter holds a view id. Only order_side_buy and order_side_sell produce a chip; any
    // other value, null included, matches no branch and adds nothing.
    when (orderSideValue) {
        R.id.order_side_buy -> {
            view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
                createChip(
                    fragment.requireContext(),
                    fragment.getString(R.string.buy_orders),
                    RemoveDateFilterChip(fragment, view)
                )
            )
        }
        R.id.order_side_sell -> {
            view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
                createChip(
                    fragment.requireContext(),
                    fragment.getString(R.string.sell_orders),
                    RemoveSideFilterChip(fragment, view)
                )
            )
        }
    }
    // Order type works the same way: the limit and market ids each map to their own label.
    when (orderTypeValue) {
        R.id.order_type_limit_order -> {
            view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
                createChip(
                    fragment.requireContext(),
                    fragment.getString(R.string.limit_order),
                    RemoveMarketFilterChip(fragment, view)
                )
            )
        }
        R.id.order_type_market_order -> {
            view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
                createChip(
                    fragment.requireContext(),
                    fragment.getString(R.string.market_order),
                    RemoveStatusOrSideFilterChip(fragment, view)
                )
            )
        }
    }
    // The date range is a pair read as start then end and formatted into a single chip label.
    if (dateRangeValue != null) {
        val startDate = dateRangeValue.first
        val endDate = dateRangeValue.second
        view.findViewById<ChipGroup>(R.id.filters_placeholder).addView(
            createChip(
                fragment.requireContext(),
                formatDateRange(
                    startDate,
                    endDate,
                    AbsoluteDateFormatter.instance
                ),
                RemoveTypeFilterChip(fragment, view)
            )
        )
    }
    fragment.viewModel.hasActiveFilters()
}
