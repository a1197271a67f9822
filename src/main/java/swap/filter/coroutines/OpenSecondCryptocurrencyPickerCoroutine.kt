/*
 * Opens the cryptocurrency picker for the swap filter's destination currency with the current
 * value preselected, and stores the user's choice back into the view model.
 */
package swap.filter.coroutines

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.exbito.app.R
import io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment

internal class OpenSecondCryptocurrencyPickerCoroutine(private val owner: SwapFilterBottomSheetFragment) {
    operator fun invoke() {
        CryptocurrencyFilterFragment.newInstance(
            owner.viewModel.destCurrency.value,
            owner.getString(R.string.select_cryptocurrency),
            true,
            true,
            onItemSelected = { selectedItem ->
                owner.lifecycleScope.launch {
                    // The show-all entry is stored as null, which clears the destination filter;
                    // any other item name is kept as given.
                    owner.viewModel.destCurrency.value = if (selectedItem == owner.getString(
                            R.string.show_all)
                    ) null else selectedItem
                }
            }
        ).show(owner.childFragmentManager, null)
    }

}
