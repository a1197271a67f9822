/*
 * Requests a withdrawal quote for the view model's current amount, network, address and memo, and
 * reports progress and outcome through eventFlow. A successful quote is also stored in quote. A
 * null amount leaves all state untouched, while a zero amount clears eventFlow without sending a
 * request. CalculateCommissionContinuation wraps the call as a suspend lambda over a
 * CoroutineScope and ignores its completion argument.
 */
package app.withdraw.listeners

import app.ui3.formatPlainAmount
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel
import java.math.BigDecimal

internal suspend fun WithdrawViewModel.calculateCommission() {
        if (amount.value == null) return
        // BigDecimal equality includes scale, so compareTo is used to treat 0.00 as zero too.
        if (amount.value?.compareTo(BigDecimal.ZERO) == 0) {
            eventFlow.value = null
            return
        }
        eventFlow.value = ApiResult.Loading

        // The memo is sent trimmed only when the network supports tagged transactions and the memo
        // is non-empty; otherwise it is null. A missing agreement flag is sent as false. A null
        // network, currency or address throws at !! before the request.
        val quoteToken = withdrawUseCase.requestWithdrawQuote(
            selectedNetwork.value!!.cryptocurrencySymbol,
            formatPlainAmount(amount.value!!, selectedCurrency.value!!),
            withdrawAddress.value!!,
            if (selectedNetwork.value?.supportTaggedTransaction == true && !memoTag.value.isNullOrEmpty()) memoTag.value!!.trim() else null,
            isAgreed.value ?: false,
            selectedNetwork.value?.chain!!
        )

        // Only the Success branch updates quote. Any ApiResult subtype not listed here leaves
        // eventFlow at the Loading value set above.
        if (quoteToken is ApiResult.Success) {
            quote.postValue(quoteToken.response)
            eventFlow.value = quoteToken
        } else if (quoteToken is ApiResult.HttpException) {
            eventFlow.value = quoteToken
        } else if (quoteToken is ApiResult.NetworkException) {
            eventFlow.value = quoteToken
        } else if (quoteToken is ApiResult.Loading) {
            eventFlow.value = ApiResult.Loading
        }
    }

/** The quote request as CalculateCommissionReference launches it on the view model's scope. */
class CalculateCommissionContinuation(private val viewModel: WithdrawViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.calculateCommission()
}
