/*
 * Opens the cryptocurrency picker for the swap filter's source currency with the current value
 * preselected, and stores the user's choice back into the view model.
 */
package swap.filter.coroutines

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.exbito.app.R
import io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment

internal class OpenCryptocurrencyPickerCoroutine(private val owner: SwapFilterBottomSheetFragment) {
    operator fun invoke() {
        CryptocurrencyFilterFragment.newInstance(
            owner.viewModel.sourceCurrency.value,
            owner.getString(R.string.select_cryptocurrency),
            true,
            true,
            onItemSelected = { selectedItem ->
                owner.lifecycleScope.launch {
                    // Choosing the show-all entry clears the filter by storing null; any other
                    // item name becomes the source currency.
                    owner.viewModel.sourceCurrency.value = if (selectedItem == owner.getString(
                            R.string.show_all)
                    ) null else selectedItem
                }
            }
        ).show(owner.childFragmentManager, null)
    }

}
