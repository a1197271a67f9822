/*
 * Clears the date filter by setting it to null and keeps the current type filter.
 */
package app.securitylogs

import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment

suspend fun SetSelectedRangeChipCoroutine(fragment: SecurityLogsFragment) {
    fragment.viewModel.filters.value = Pair(fragment.viewModel.filters.value.first, null)
    return
}
