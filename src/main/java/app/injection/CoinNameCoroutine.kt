/*
 * Fetches the coin list through the coin-name use case's repository, on the IO dispatcher so the
 * caller's thread is not blocked.
 */
package app.injection

import io.nordadex.stadroid.splashscreen.presentation.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoinNameCoroutine(splashViewModel: SplashViewModel) {
    val coinRepository = splashViewModel.getCoinNameUseCase.repository
    withContext(Dispatchers.IO) {
        coinRepository.fetchCoinsList()
    }
}
