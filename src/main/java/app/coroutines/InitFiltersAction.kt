/*
 * Refreshes the fragment's filter chips from the given view, then sets the view model's
 * selectedDate to the current time.
 */
package app.coroutines

import android.view.View
import androidx.lifecycle.lifecycleScope
import io.nordadex.stadroid.more.history.transactions.AllTransactionsHistoryFragment
import kotlinx.coroutines.launch

class InitFiltersAction(val fragment: AllTransactionsHistoryFragment, private val view: View, ) {
    operator fun invoke() {
        fragment.updateFilterChips(view)
        // selectedDate is set inside the fragment's lifecycle scope, so that write is cancelled if
        // the lifecycle ends first.
        fragment.lifecycleScope.launch {
            fragment.viewModel.selectedDate.value = System.currentTimeMillis() } }
}
