/*
 * Opens the gift card receipt screen from the redeemed gift card receipt screen through a deep
 * link. The fragment's "id" argument is passed on as "gift_card_id", and the navigation options
 * remove the redeemed screen from the back stack.
 */
package app.giftcard

import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.common.deepLinkQueryKeys
import com.exbito.app.R
import io.nordadex.stadroid.more.giftcard.presentation.receipt.GiftCardReceiptFragment
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemedGiftCardReceiptFragment

internal class OpenReceiptFlow(
    private val fragment: RedeemedGiftCardReceiptFragment
) {
    fun openReceipt() {
        // This is null only when the fragment has no arguments at all; a bundle without "id" gives
        // 0.
        val id = fragment.arguments?.getLong("id")
        val navController = fragment.findNavController()
        val bundle = bundleOf("gift_card_id" to id)
        // Build the receipt deep link from the fragment class and its arguments
        val builder = android.support.v4.media.c_2.j("android-app")
        deepLinkQueryKeys(GiftCardReceiptFragment::class.java, builder, bundle)?.forEach { key ->
            android.support.v4.media.c_2.p(bundle, key, builder, key)
        }
        val uri = builder.build()
        // The request has only a URI, so the destination is chosen by deep-link matching and not
        // by an action id.
        navController.navigate(NavDeepLinkRequest(uri, null, null), navOptions(ReceiptNavOptions)) }

    private object ReceiptNavOptions : (NavOptionsBuilder) -> Unit {
        override fun invoke(builder: NavOptionsBuilder) {
            // With inclusive set, the redeemed receipt screen is popped as well, so pressing back
            // skips it.
            builder.popUpTo(R.id.redeemedGiftCardReceiptFragment) { inclusive = true }
        }
    }
}
