/*
 * Opens a cryptocurrency chooser preset to the current filter value and sends the chosen item back
 * through selectCryptocurrency.
 */
package app.filter

import androidx.lifecycle.lifecycleScope
import com.exbito.app.R
import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment
import io.nordadex.stadroid.more.history.transactions.CryptocurrencyFilterFragment

fun showCryptocurrencyPicker(self: GiftCardFilterBottomSheetFragment) {
    CryptocurrencyFilterFragment.newInstance(
        self.viewModel.cryptocurrency.value,
        self.getString(R.string.select_cryptocurrency),
        true,
        false,
        {
            // The pick is applied only while the fragment is at least STARTED, so a choice made
            // while it is stopped waits.
            self.lifecycleScope.launchWhenStarted {
                selectCryptocurrency(self, it)
            }
        }
    ).show(self.childFragmentManager, null)
}
