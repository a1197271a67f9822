/*
 * Stores the picked cryptocurrency in the view model's filter state.
 */
package app.filter

import com.exbito.app.R
import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment

// Choosing "show all" clears the cryptocurrency filter
fun selectCryptocurrency(self: GiftCardFilterBottomSheetFragment, item: String?) {
    // Any other item, including null, is stored unchanged.
    self.viewModel.cryptocurrency.value =
        if (item == self.getString(R.string.show_all)) null
        else item
}
