/*
 * Replaces the date part of the view model's filter pair and keeps the current type filter.
 */
package app.securitylogs

import io.nordadex.stadroid.more.security.presentation.logs.SecurityLogsFragment

suspend fun SetOnClickDateCoroutine(fragment: SecurityLogsFragment, date: String?) {
    fragment.viewModel.filters.value = Pair(fragment.viewModel.filters.value.first, date)
    return
}
