package app.withdraw.listeners

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.exbito.app.R
import com.google.android.material.snackbar.Snackbar
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawFragment

// The withdraw screen's event handlers (WithdrawFragment): an error message, the network page
// when the network is to be chosen again, and a message once the withdraw is done
class ShowErrorHandler(val view: View, val fragment: WithdrawFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = Snackbar.make(view, R.string.error, Snackbar.LENGTH_LONG).show()
}

class ShowNetworkErrorHandler(val fragment: WithdrawFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.view?.findViewById<ViewPager2>(R.id.container)?.currentItem = 0
        fragment.view?.let { Snackbar.make(it, R.string.select_network_type, Snackbar.LENGTH_LONG).show() }
    }
}

class ShowWithdrawSuccessHandler(val fragment: WithdrawFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.view?.let { Snackbar.make(it, R.string.done_successfully, Snackbar.LENGTH_LONG).show() }
    }
}
