package listeners

import android.view.View
import app.ui3.floorToStep
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment
import java.math.BigDecimal

/** The amount input's focus listener: when it loses focus, a positive amount is floored to the market's amount step. */
class AmountFocusListener(private val fragment: VerticalTradeFragment, private val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        val amount = fragment.viewModel.amountInput
        val value = amount.value
        if (!hasFocus && value != null && value > BigDecimal.ZERO) {
            amount.value = floorToStep(value, fragment.viewModel.market.value?.amountStep ?: fragment.fallbackAmountStep)
        }
    }
}
