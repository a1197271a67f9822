package views

import android.view.View
import android.view.ViewGroup
import com.exbito.app.R

/** The dashboard header's profit-and-loss tooltip on [anchor] (ClickDispatcher2 5): the portfolio's profit-and-loss explanation. */
fun ViewGroup.showProfitAndLossTooltip(anchor: View) = ViewInflater.showTooltip(this, anchor,
    context.getString(R.string.profit_and_loss_description), context.getString(R.string.percentage_of_profit_and_loss_of_the_portfolio))
