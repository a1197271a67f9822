/*
 * Runs a currency refresh built from the view model's repository on that repository's dispatcher,
 * suspending the caller until it returns.
 */
package app.observers2

import io.nordadex.stadroid.dashboard.presentation.DashboardViewModel
import app.wallet.repository.RefreshCurrenciesCoroutine
import kotlinx.coroutines.withContext

suspend fun refreshCurrencies(viewModel: DashboardViewModel) {
    val repository = viewModel.refreshCurrenciesUseCase.repository
    withContext(repository.dispatcher) {
        RefreshCurrenciesCoroutine(repository)()
    }
}
