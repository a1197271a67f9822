/*
 * Opens the balance detail screen from the redeemed gift card receipt. It builds an android-app
 * URI for BalanceDetailFragment, copies the receipt's symbol argument into a bundle, turns the
 * bundle keys into query parameters and hands the URI to the fragment's nav controller.
 */
package app.giftcard

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import deeplink.appendDestination
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemedGiftCardReceiptFragment
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment

class OpenBalanceDetailCoroutine(
    private val fragment: RedeemedGiftCardReceiptFragment
) {

    fun run() {
        val symbol = fragment.arguments?.getString("symbol")
        val navController = fragment.findNavController()
        val bundle = bundleOf("symbol" to symbol)
        val uri = Uri.Builder().apply {
            scheme("android-app")
            // Arguments are passed on as query parameters
            appendDestination(BalanceDetailFragment::class.java, this, bundle)?.forEach { key ->
                appendQueryParameter(key, bundle.get(key).toString())
            }
        }.build()
        navController.navigate(uri, null)
    }

}
