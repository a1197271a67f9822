package app.wallet.ui

import io.nordadex.stadroid.wallet.presentation.WalletFragment

fun WalletFragment.showSearchLoading() {
    // Sets only the loading flag. searchText is left as it is.
    viewModel.isLoading.value = true
}
