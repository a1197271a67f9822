package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The chosen currency's symbol as CurrencyChangedCallback launches it: stored in the view model. */
class SwapCoroutine(private val fragment: EnterCardValueStepFragment, private val symbol: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = EnterCardValueSetter(fragment, symbol)()
}
