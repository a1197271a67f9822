package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment

/**
 * Stores the symbol in the view model; a null symbol leaves the current one.
 */
class EnterCardValueSetter(
    private val fragment: EnterCardValueStepFragment,
    private  val value: String?
) {
    operator fun invoke() {
        fragment.viewModel.currencySymbol.value = value ?: return
    }
}
