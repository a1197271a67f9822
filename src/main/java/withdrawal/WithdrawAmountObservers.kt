package withdrawal

import android.widget.TextView
import androidx.lifecycle.Observer
import app.ui.Event
import com.exbito.app.R
import com.google.android.material.snackbar.Snackbar
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawAmountFragment

// The withdraw amount page's observers (WithdrawAmountFragment). The amount (kind 0) and an amount
// error (kind 1) both check the amount again, which also sets or clears the field's message.
class AmountIndexObserver(val fragment: WithdrawAmountFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        fragment.viewModel.isAmountValid.value = fragment.validateAmount(fragment.viewModel.amount.value?.toPlainString())
    }
}

// Shows the available balance again
class BalanceObserver(val fragment: WithdrawAmountFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        fragment.view?.findViewById<TextView>(R.id.available_balance)?.text = fragment.getFormattedAvailableBalance()
    }
}

// A failed submit shows the error message once
class ErrorObserver(val fragment: WithdrawAmountFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if ((value as? Event<*>)?.getContentIfNotHandled() == null) return
        fragment.view?.let { Snackbar.make(it, R.string.error, Snackbar.LENGTH_LONG).show() }
    }
}
