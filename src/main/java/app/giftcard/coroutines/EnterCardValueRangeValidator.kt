package app.giftcard.coroutines

import app.banking.ui.stripTrailingZeros
import app.ui3.formatAmount
import app.ui3.getCoinName
import com.exbito.app.R
import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardValueStepFragment

class EnterCardValueRangeValidator(private val fragment: EnterCardValueStepFragment) {
    operator fun invoke(isLoading: Boolean) {
        // The limits and balance come from the load, so checking waits until it ends.
        if (isLoading) return

        // The currency, both limits and the amount must be non-null here, or !! throws
        // NullPointerException.
        val min = fragment.viewModel.currency.value?.giftMin!!
        val max = fragment.viewModel.currency.value?.giftMax!!
        val amount = fragment.viewModel.amountValue.value
        // An amount above the available balance gets the balance message. An amount within min and
        // max gets no error; any other amount gets the range message, with min and max written in
        // the coin's name.
        fragment.viewDataBinding.pinInput.error = if (amount!! > fragment.viewModel.balances.value?.available)
            fragment.getString(R.string.amount_entered_is_more_than_balance)
        else if (amount >= min && amount <= max)
            null
        else
            fragment.getString(R.string.amount_not_in_range).format(
                "${formatAmount(min, fragment.viewModel.currency.value).stripTrailingZeros()} ${
                    getCoinName(
                        fragment.viewModel.currency.value?.symbol,
                        fragment.requireContext()
                    )
                }",
                "${formatAmount(max, fragment.viewModel.currency.value).stripTrailingZeros()} ${
                    getCoinName(
                        fragment.viewModel.currency.value?.symbol,
                        fragment.requireContext()
                    )
                }"
            )
    }
}
