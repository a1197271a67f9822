/*
 * Stores the given balance, then keeps tomanBalanceState updated with that balance converted from
 * USDT to IRR. The conversion reruns whenever the balance state or the price list flow emits. A
 * single top-level job holds the running collector, so each call cancels the previous collector
 * before starting its own.
 */
package wallet.fiat.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.coroutines.Continuation
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.combine

/**
 * It is top-level, so every view model instance shares it; it is null until the first call.
 */
private var rialEquivalentJob: Job? = null

/**
 * Coroutine representation of [FiatSharedViewModel.getRialEquivalent].
 */
internal suspend fun rialEquivalentCoroutine(
    viewModel: FiatSharedViewModel,
    balance: BigDecimal,
) {
    // Set before combining so the first combined value already uses this balance.
    viewModel.usdtBalanceState.value = balance

    val rialCurrency = viewModel.getUseCurrencyUseCase.getCurrency("IRR")
    val usdtCurrency = viewModel.getUseCurrencyUseCase.getCurrency("USDT")

    rialEquivalentJob?.cancel()
    rialEquivalentJob = combine(
        viewModel.usdtBalanceState,
        viewModel.priceListUseCase.repository.priceListFlow,
    ) { u, p ->
        rialEquivalentValueCoroutine(usdtCurrency, rialCurrency, u, p)
    }.onEach {
        viewModel.tomanBalanceState.value = it
    }.launchIn(CoroutineScope(currentCoroutineContext()))
}

/** The computation as FragmentObserver launches it on the view model's scope. */
class RialEquivalentCoroutine(private val viewModel: FiatSharedViewModel, private val balance: BigDecimal, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = rialEquivalentCoroutine(viewModel, balance)
}
