/*
 * Handles clicks on deposit screens, with the id given at construction picking the behaviour. Id 0
 * sends a banking deposit fragment to the balance detail screen for IRR through an android-app
 * deep link. Any other id shows the Shaparak commission tooltip, anchored to the clicked view,
 * inside an online deposit fragment.
 */
package app.deposit.ui

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.BankingDepositFiatFragment
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.OnlineDepositFiatFragment
import app.navigation.DeepLinkUtils
import views.ViewInflater

class DepositFragmentClickListener(
    private val fragment: Fragment,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Each branch casts the fragment, so a mismatched pair throws ClassCastException; for
        // example, id 0 with an OnlineDepositFiatFragment.
        when (id) {
            0 -> {
                fragment as BankingDepositFiatFragment
                val navController = fragment.findNavController()
                val bundle = bundleOf("symbol" to "IRR")
                // Deep link to the balance detail screen, passing the bundle entries as query parameters
                val uri = Uri.Builder().apply {
                    scheme("android-app")
                    // Each key that appendDestination returns is looked up in the bundle and added
                    // as a query parameter; a null result adds none.
                    DeepLinkUtils.appendDestination(BalanceDetailFragment::class.java, this, bundle)?.forEach { key ->
                        appendQueryParameter(key, bundle.get(key).toString())
                    }
                }.build()
                navController.navigate(uri, null)
            }
            else -> {
                fragment as OnlineDepositFiatFragment

                // requireView throws if the fragment has no view yet; the root serves as the
                // tooltip's container.
                val root = fragment.requireView() as ViewGroup
                ViewInflater.showTooltip(
                    root = root,
                    anchor = view,
                    text = fragment.getString(R.string.shaparak_commission_tooltip),
                    title = fragment.getString(R.string.shaparak_commission),
                )
            }
        }
    }
}
