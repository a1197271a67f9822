/*
 * Clears the loading flag and resets the view model's search text to null.
 */
package app.wallet.ui

import io.nordadex.stadroid.wallet.presentation.WalletFragment

fun WalletFragment.hideSearchLoading() {

    viewModel.isLoading.value = false
    viewModel.searchText.value = null
}
