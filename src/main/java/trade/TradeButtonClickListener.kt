package trade

import android.view.View
import io.nordadex.stadroid.market.presentation.trade.VerticalTradeFragment

/**
 * Clicks of the trade form: 0 places the order of the chosen type, 1 takes the best opposite price
 * of the order book as the order price.
 */
class TradeButtonClickListener(
    private val fragment: VerticalTradeFragment,
    private val view: View,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        when (action) {
            0 -> if (!fragment.applySuggestedPrice(true)) return  // the form's checks show their message; nothing is sent
                else if (viewModel.amount.value == null) fragment.showInputError(view.findViewById(com.exbito.app.R.id.input_amount), fragment.getString(com.exbito.app.R.string.error_bad_amount), null, null)  // an empty amount: its message; nothing is sent
                else if (viewModel.orderType.value == OrderType.Market) viewModel.putMarketOrder(fragment.isBuyMarket())  // a market buy's amount is in the quote currency (its hint)
                else viewModel.putLimitOrder()
            1 -> viewModel.price.value = if (viewModel.orderSide.value == OrderSide.Sell) viewModel.bestBid else viewModel.bestAsk
        }
    }
}
