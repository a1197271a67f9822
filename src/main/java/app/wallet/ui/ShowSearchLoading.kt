package app.wallet.ui

import io.nordadex.stadroid.wallet.presentation.WalletFragment

fun WalletFragment.showSearchLoading() {
    // Sets only the loading flag. searchText is left as it is.
    viewModel.isLoading.value = true
}

/** A typed search as SearchTextWatcher launches it on the fragment's scope. */
class WalletSearchTask(private val fragment: WalletFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = fragment.showSearchLoading()
}
