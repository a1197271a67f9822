/*
 * Submits the scheduled withdrawal with the current quote token, factor code, amount input and
 * pending address. The repository call runs on the repository's own dispatcher, and its result is
 * posted to withdrawResult wrapped in an Event.
 */
package app.withdraw.listeners

import app.util.AppHelpers as DrmProviderFactory
import app.wallet.repository.scheduleWithdrawCoroutine
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel
import kotlinx.coroutines.withContext
import app.ui.Event

internal suspend fun WithdrawViewModel.scheduleWithdraw() {
        val quoteToken = quote.value?.quoteToken ?: ""
        // factorCode and amountInput must already hold values; a null in either throws here,
        // before any request is made.
        val factor = factorCode.value!!
        val amount = amountInput.value!!
        val address = pendingAddress
        val repository = scheduleUseCase.repository
        DrmProviderFactory.postLiveDataValue(
            Event(withContext(repository.dispatcher) {
                repository.scheduleWithdrawCoroutine(
                    quoteToken,
                    factor,
                    amount,
                    address
                )
            }),
            withdrawResult
        )
    }
