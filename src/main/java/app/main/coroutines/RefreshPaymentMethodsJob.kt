/*
 * Syncs payment methods through the view model's paymentMethodUseCase.
 */
package app.main.coroutines

import io.nordadex.stadroid.main.presentation.MainViewModel

internal suspend fun refreshPaymentMethodsJob(model: MainViewModel) {
    model.paymentMethodUseCase.sync()
}
