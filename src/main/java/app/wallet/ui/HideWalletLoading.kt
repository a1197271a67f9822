/*
 * Clears the view model's loading flag and leaves the search text as it is.
 */
package app.wallet.ui

import io.nordadex.stadroid.wallet.presentation.WalletFragment

fun WalletFragment.hideWalletLoading() {
    viewModel.isLoading.value = false
}
