package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment

/**
 * Stores the symbol in the view model as given, including null.
 */
class EnterCardValueSetter(
    private val fragment: EnterCardValueStepFragment,
    private  val value: String?
) {
    operator fun invoke() {
        fragment.viewModel.currencySymbol.value = value
    }
}
