package io.nordadex.stadroid.dashboard.presentation

import io.nordadex.stadroid.data.ApiResult

/** After an order was cancelled, the dashboard lists are shown again from the loaded markets. */
fun DashboardViewModel.observeCancelResult() {
    if (cancelOrderOutcome.value?.first is ApiResult.Success) markets.value = markets.value
}
