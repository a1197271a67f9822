/*
 * Shows the 24-hour maximum deposit in the given view: the amount formatted for the view model's
 * currency, next to that currency's symbol. A null limit, or a null currency for the symbol,
 * leaves that text empty.
 */
package app.deposit.ui

import android.view.View
import android.widget.TextView
import com.google.android.material.textview.MaterialTextView
import com.exbito.app.R
import app.ui3.formatAmount
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import java.math.BigDecimal

suspend fun Set24hDepositLimitCoroutine(fragment: OnlineDepositFiatFragment, view: View, dailyDepositMaxLimit: BigDecimal?) {
    val array: TextView = view.findViewById<MaterialTextView>(R.id.value_24h_max_deposit)
    array.text = dailyDepositMaxLimit?.formatAmount(fragment.viewModel.currency)
    val text = view.findViewById<MaterialTextView>(R.id.symbol_24h_max_deposit)
    text.text = fragment.viewModel.currency?.symbol
}
