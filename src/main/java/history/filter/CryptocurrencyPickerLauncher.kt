package history.filter

import androidx.lifecycle.lifecycleScope
import com.exbito.app.R
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment
import io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment

/**
 * Handles the launching of the cryptocurrency picker modal.
 */
internal class CryptocurrencyPickerLauncher(private val fragment: TransactionFilterBottomSheetFragment) {
    /**
     * Launches the cryptocurrency picker fragment for user selection.
     */
    fun launch() {
        // The selection is written only once the fragment is at least started, because
        // launchWhenStarted suspends until then. The "show all" check compares localized text, so
        // it must match the picker's item label.
        CryptocurrencyFilterFragment.newInstance(
            null,
            fragment.getString(R.string.select_cryptocurrency),
            true,
            false
        ) { selectedItem ->
            fragment.lifecycleScope.launchWhenStarted {
                // Choosing "show all" clears the cryptocurrency filter
                fragment.viewModel.selectedCryptocurrency.value =
                    if (selectedItem == fragment.getString(R.string.show_all)) null else selectedItem
            }
        }.show(fragment.childFragmentManager, null)
    }
}
