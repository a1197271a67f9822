/*
 * Launches the view model's IssueGiftCardCoroutine in viewModelScope, so its lifetime follows the
 * view model, not the fragment.
 */
package app.giftcard.coroutines

import androidx.lifecycle.viewModelScope
import io.nordadex.stadroid.more.giftcard.presentation.order.OrderGiftCardFragment
import kotlinx.coroutines.launch

class OrderGiftCardSecondValidator(private val fragment: OrderGiftCardFragment) {
    operator fun invoke() {
        fragment.viewModel.let {
            it.viewModelScope.launch { it.IssueGiftCardCoroutine() }
        }
    }
}
