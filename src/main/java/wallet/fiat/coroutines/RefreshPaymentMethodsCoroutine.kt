/*
 * Asks the payment method use case to sync and suspends until it returns; nothing is published
 * here.
 */
package wallet.fiat.coroutines

import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel

/**
 * Coroutine representation of [FiatSharedViewModel.refreshPaymentMethods].
 */
internal suspend fun refreshPaymentMethodsCoroutine(
    viewModel: FiatSharedViewModel,
) {
    viewModel.paymentMethodUseCase.sync()
}
