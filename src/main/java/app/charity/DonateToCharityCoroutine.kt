/*
 * Emits Loading on the view model's event channel, then the donation result built from the
 * selected charity, currency symbol and formatted amount.
 */
package app.charity

import app.ui3.formatPlainAmount
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.charity.presentation.CharityViewModel

class DonateToCharityCoroutine(
    private val model: CharityViewModel,
) {
    suspend fun run() {
        model.eventChannel.emit(ApiResult.Loading)
        // The !! reads throw if no charity, amount or currency state is set, after Loading was
        // already emitted.
        model.eventChannel.emit(
            model.charityUseCase.donateToCharity(
                model.selectedCharity!!.id,
                model.currencySymbolFlow.value,
                formatPlainAmount(model.amountFlow.value!!, model.currencyState.value!!),
            )
        )
    }
}
