package app.charity

import io.nordadex.stadroid.more.charity.presentation.CharityFragment
import java.math.BigDecimal
import kotlinx.coroutines.delay

class DonateClickCoroutine(
    private val fragment: CharityFragment,
    private val value: String,
) {
    suspend fun run() {
        fragment.viewModel.also { userViewModel ->
            userViewModel.currencySymbolFlow.value = value
            // Set the amount to zero for a moment, then restore the previous amount
            userViewModel.amountFlow.value = userViewModel.amountFlow.value.also {
                // The old amount is read before this block runs, so the outer assignment restores
                // it after the 100 ms pause.
                userViewModel.amountFlow.value = BigDecimal.ZERO
                delay(100)
            }
        }
    }
}
