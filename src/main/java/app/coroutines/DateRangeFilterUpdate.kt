/*
 * Stamps the fragment view model's updatedAt with the current epoch milliseconds; nothing else
 * changes here.
 */
package app.coroutines

import io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment

class DateRangeFilterUpdate(val fragment: AllTransactionsHistoryFragment) {
    suspend operator fun invoke() {
        fragment.viewModel.updatedAt.value = System.currentTimeMillis() } }
